package fen;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Test helper: the rows of the monjava database, and clicks on the event thread as a user makes
 * them, each dialog that they open answered with OK (or, for a file chooser, the file given).
 */
final class Ui {
    static final Connection DB = new Connex().con;

    /** Empties the table, then inserts these rows (id, nom, age) in this order. */
    static void reset(Object[]... rows) throws Exception {
        DB.createStatement().executeUpdate("delete from inscription");
        PreparedStatement ps = DB.prepareStatement("insert into inscription values(?,?,?)");
        for (Object[] row : rows) {
            for (int i = 0; i < 3; i++) ps.setObject(i + 1, row[i]);
            ps.executeUpdate();
        }
    }

    /** The rows of the table by id, each as "id nom age". */
    static List<String> rows() throws Exception {
        List<String> out = new ArrayList<>();
        ResultSet rs = DB.createStatement().executeQuery("select * from inscription order by id");
        while (rs.next()) out.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
        return out;
    }

    /** The rows that a window's table shows, each as "id nom age". */
    static List<String> rows(JTable table) {
        List<String> out = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++)
            out.add(table.getValueAt(r, 0) + " " + table.getValueAt(r, 1) + " " + table.getValueAt(r, 2));
        return out;
    }

    static List<String> click(AbstractButton button) throws Exception {
        return click(button, null);
    }

    /** Clicks and returns the messages of the dialogs shown, in order. */
    static List<String> click(AbstractButton button, File file) throws Exception {
        List<String> messages = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            try {
                button.doClick(0);
            } finally {
                done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 30000;
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("dialogue sans reponse");
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (!(w instanceof JDialog) || !w.isShowing()) continue;
                    JOptionPane pane = find(w, JOptionPane.class);
                    JFileChooser chooser = find(w, JFileChooser.class);
                    if (pane != null) {
                        messages.add(String.valueOf(pane.getMessage()));
                        pane.setValue(JOptionPane.OK_OPTION);
                    } else if (chooser != null) {
                        chooser.setSelectedFile(file);
                        chooser.approveSelection();
                    }
                }
            });
        }
        return messages;
    }

    /** The last window of this class that is showing, or null. */
    static <T extends Window> T showing(Class<T> type) {
        T found = null;
        for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) found = type.cast(w);
        return found;
    }

    static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    private static <T> T find(Container c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
