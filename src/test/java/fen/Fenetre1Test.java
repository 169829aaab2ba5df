/*
 * These tests drive the Fenetre1 window by clicking its buttons with Ui.click, which answers every
 * dialog with OK and returns the dialog messages. Each test then checks those messages, the rows
 * of the inscription table and the text fields. Before each test the table holds only "1 Alice 30"
 * and main opens a fresh window, and afterwards every window is disposed. Export and import go
 * through a per-test temporary directory: the exported .xls file is read back with POI, and the
 * imported one is built by xls.
 */
package fen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Fenetre1Test {
    /**
     * The Fenetre1 window that main left showing; the tests read and set its fields directly.
     */
    Fenetre1 f;
    /**
     * JUnit gives each test a fresh directory and removes it afterwards, so the fixed file names
     * below cannot clash between tests.
     */
    @TempDir
    File dir;

    @BeforeEach
    void open() throws Exception {
        // The table is reset before main, so the window opens on a known table in which every test
        // can assume the row "1 Alice 30".
        Ui.reset(new Object[] {1, "Alice", 30});
        Fenetre1.main(new String[0]);
        // Ui.showing returns the last showing Fenetre1, or null if main showed none.
        f = Ui.showing(Fenetre1.class);
    }

    @AfterEach
    void close() throws Exception {
        // Disposing every window stops later tests from finding frames or dialogs left over from
        // this one.
        Ui.closeAll();
    }

    /**
     * The order of the three values matches the "id nom age" strings of Ui.rows: fill("2",
     * "Bruno", "41") is expected to become row "2 Bruno 41".
     */
    void fill(String id, String nom, String age) {
        f.tf2.setText(id);
        f.tf3.setText(nom);
        f.tf4.setText(age);
    }

    @Test
    void ajouterEnregistreLInscritEtVideLesChamps() throws Exception {
        fill("2", "Bruno", "41");
        // The confirmation question is answered with OK, so both the question and the result
        // message are recorded, in that order.
        assertEquals(List.of("Voulez-vous ajoutez?", "Ajout éffectué avec succés!"), Ui.click(f.jb1));
        assertEquals(List.of("1 Alice 30", "2 Bruno 41"), Ui.rows());
        // Concatenating the three fields gives an empty string only if all three are empty.
        assertEquals("", f.tf2.getText() + f.tf3.getText() + f.tf4.getText());
    }

    @Test
    void ajouterRefuseUnAgeQuiNestPasUnNombreOuSansConnexion() throws Exception {
        fill("2", "Bruno", "vieux");
        // A non-numeric age is refused only after the confirmation, and the table and the typed
        // age are left unchanged.
        assertEquals(List.of("Voulez-vous ajoutez?", "Impossible d'ajouter!"), Ui.click(f.jb1));
        assertEquals(List.of("1 Alice 30"), Ui.rows());
        assertEquals("vieux", f.tf4.getText());
        f.cn.con = null;
        // Once f.cn.con is null, the test expects the refusal message alone, with no confirmation
        // question before it.
        assertEquals(List.of("Impossible d'ajouter!"), Ui.click(f.jb1));
    }

    @Test
    void chercherRemplitNomEtAgeOuDitIntrouvable() throws Exception {
        f.tf2.setText("1");
        // A found id shows no dialog and fills the name and age fields.
        assertEquals(List.of(), Ui.click(f.jb));
        assertEquals("Alice", f.tf3.getText());
        assertEquals("30", f.tf4.getText());
        f.tf2.setText("9");
        assertEquals(List.of("Introuvable!"), Ui.click(f.jb));
    }

    @Test
    void modifierReecritNomEtAge() throws Exception {
        fill("1", "Alicia", "31");
        // Id 1 keeps its place, and only its name and age change.
        assertEquals(List.of("Voulez-vous modifier?", "Modification reussie!"), Ui.click(f.jb3));
        assertEquals(List.of("1 Alicia 31"), Ui.rows());
    }

    @Test
    void supprimerEnleveLInscrit() throws Exception {
        f.tf2.setText("1");
        assertEquals(List.of("Voulez-vous supprimer?", "Suppression reussie!"), Ui.click(f.jb2));
        assertEquals(List.of(), Ui.rows());
    }

    @Test
    void exporterEcritChaqueInscritSousLesEntetes() throws Exception {
        // The rows are reset after the window has opened, so the export is expected to see both
        // rows and therefore to read the table when clicked.
        Ui.reset(new Object[] {1, "Alice", 30}, new Object[] {2, "Bruno", 41});
        File file = new File(dir, "inscrits.xls");
        // The file is given to the file chooser that the click opens.
        assertEquals(List.of("Exportation reussie!"), Ui.click(f.jb7, file));
        List<String> lines = new ArrayList<>();
        try (HSSFWorkbook wb = new HSSFWorkbook(new java.io.FileInputStream(file))) {
            for (Row r : wb.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // DataFormatter shows numeric cells as the sheet displays them, so 30 reads as
                // "30" and not "30.0".
                for (int j = 0; j < 3; j++) cells.add(new DataFormatter().formatCellValue(r.getCell(j)));
                lines.add(String.join(" ", cells));
            }
        }
        // The first row holds the three column headers, and the rows follow in id order.
        assertEquals(List.of("IDENTIFIANT NOM ET PRENOM AGE", "1 Alice 30", "2 Bruno 41"), lines);
    }

    /** Writes an .xls file: a header row, then these rows, numbers in numeric cells. */
    File xls(Object[]... rows) throws Exception {
        File file = new File(dir, "import.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            Sheet sh = wb.createSheet();
            // The header row has only its first cell filled; the import is expected to skip it
            // whatever it holds.
            sh.createRow(0).createCell(0).setCellValue("IDENTIFIANT");
            for (int i = 0; i < rows.length; i++) {
                Row r = sh.createRow(i + 1);
                for (int j = 0; j < 3; j++) {
                    // Integers become numeric cells; any value that is not an Integer is cast to
                    // String.
                    if (rows[i][j] instanceof Integer) r.createCell(j).setCellValue((Integer) rows[i][j]);
                    else r.createCell(j).setCellValue((String) rows[i][j]);
                }
            }
            wb.write(file);
        }
        return file;
    }

    @Test
    void importerAjouteChaqueLigneApresLEntete() throws Exception {
        File file = xls(new Object[] {2, "Bruno", 41}, new Object[] {3, "Carla", 18});
        // The message counts the rows added: here 2, for Bruno and Carla.
        assertEquals(List.of("Importation reussie! 2 inscrit(s) ajouté(s)."), Ui.click(f.jb8, file));
        assertEquals(List.of("1 Alice 30", "2 Bruno 41", "3 Carla 18"), Ui.rows());
    }

    @Test
    void importerSArreteSurUnAgeQuiNestPasUnNombre() throws Exception {
        File file = xls(new Object[] {2, "Bruno", 41}, new Object[] {3, "Carla", "vieux"});
        // The import stops at Carla's age "vieux", and Bruno's row, added before it, stays in the
        // table.
        assertEquals(List.of("Importation impossible! 1 inscrit(s) ajouté(s)."), Ui.click(f.jb8, file));
        assertEquals(List.of("1 Alice 30", "2 Bruno 41"), Ui.rows());
    }
}
