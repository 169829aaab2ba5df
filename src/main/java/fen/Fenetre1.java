/*
 * Runs the main form for the inscription table: three text fields hold an identifier, a name and
 * an age, and every button click goes through one actionPerformed, which compares the event source
 * with the button fields. Search, add, delete and update bind the field texts as strings into
 * prepared statements on the one connection that the Connex field opens when the frame is built,
 * and that connection stays open for the frame's life. The two list buttons open windows that each
 * make and close their own connection. The last two buttons copy the table into an .xls sheet with
 * Apache POI, or insert rows read from one.
 */
package fen;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Fenetre1 extends JFrame implements ActionListener{
    /**
     * Set up as a field initializer, so the connection is tried before the constructor body runs;
     * if it fails, each later query ends in the catch of its button, because theconnex throws.
     */
    Connex cn =new Connex();Statement st;ResultSet rst;
JLabel lb1,lb2,lb3,lb4;JTextField tf2,tf3,tf4; JButton jb,jb1,jb2,jb3,jb4,jb5,jb6,jb7,jb8;
    public Fenetre1()
    {
        this.setTitle("chcode_appli");
        this.setSize(430,400);
        // At x 420 with width 430 the frame ends at x 850, where the list windows place their left
        // edge.
        this.setLocation(420,30);
        //******************** panel *********************************

       JPanel pn=new JPanel();
        // With no layout manager a component shows only where its setBounds puts it, so each
        // component below is given explicit bounds.
        pn.setLayout(null);
         pn.setBackground(new Color(200,200,200));
        this.add(pn);
        //************label***********************
       lb1=new JLabel("Inscription");
       lb1.setBounds(150,10,200,30);
       lb1.setFont(new java.awt.Font("Arial",Font.BOLD,20));
       pn.add(lb1);

       lb2=new JLabel("Identifiant:");
       lb2.setBounds(30,50,100,30);
       lb2.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       pn.add(lb2);

       tf2=new JTextField();
       tf2.setBounds(130,50,150,25);
       pn.add(tf2);

       lb3=new JLabel("Nom:");
       lb3.setBounds(65,90,100,30);
       lb3.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       pn.add(lb3);

       tf3=new JTextField();
       tf3.setBounds(130,90,150,25);
       pn.add(tf3);

       lb4=new JLabel("Age:");
       lb4.setBounds(68,130,100,30);
       lb4.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       pn.add(lb4);

       tf4=new JTextField();
       tf4.setBounds(130,130,150,25);
       pn.add(tf4);


      jb=new JButton("Chercher");
       jb.setBounds(280,52,105,20);
        jb.setBackground(new Color(0,0,255));
       jb.setForeground(Color.white);
       jb.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb.addActionListener(this);
       pn.add(jb);

         jb1=new JButton("Ajouter");
       jb1.setBounds(20,180,100,20);
       jb1.setBackground(new Color(0,200,0));
       jb1.setForeground(Color.white);
       jb1.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb1.addActionListener(this);
       pn.add(jb1);


       jb2=new JButton("Supprimer");
       jb2.setBounds(140,180,120,20);
       jb2.setBackground(new Color(0,200,0));
       jb2.setForeground(Color.white);
       jb2.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb2.addActionListener(this);
       pn.add(jb2);


       jb3=new JButton("Modifier");
       jb3.setBounds(270,180,120,20);
       jb3.setBackground(new Color(0,200,0));
       jb3.setForeground(Color.white);
       jb3.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb3.addActionListener(this);
       pn.add(jb3);


       jb4=new JButton("Liste ordonnée par identifiant");
       jb4.setBounds(50,210,300,20);
       jb4.setBackground(new Color(0,200,0));
       jb4.setForeground(Color.white);
       jb4.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb4.addActionListener(this);
       pn.add(jb4);

 jb5=new JButton("Liste ordonnée par nom");
       jb5.setBounds(50,240,300,20);
       jb5.setBackground(new Color(0,200,0));
       jb5.setForeground(Color.white);
       jb5.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb5.addActionListener(this);
       pn.add(jb5);

  jb6=new JButton("Requetes");
       jb6.setBounds(50,270,300,20);
       jb6.setBackground(new Color(0,200,0));
       jb6.setForeground(Color.white);
       jb6.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb6.addActionListener(this);
       pn.add(jb6);

        jb7=new JButton("Requetes vers Excel");
       jb7.setBounds(50,300,300,20);
       jb7.setBackground(new Color(0,200,0));
       jb7.setForeground(Color.white);
       jb7.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb7.addActionListener(this);
       pn.add(jb7);

        jb8=new JButton("Excel vers Mysql");
       jb8.setBounds(50,330,300,20);
       jb8.setBackground(new Color(0,200,0));
       jb8.setForeground(Color.white);
       jb8.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       jb8.addActionListener(this);
       pn.add(jb8);

    }
    public static void main(String[] args)
    {
        Fenetre1 fn1=new Fenetre1();
        // Closing this frame ends the program, together with any list windows it opened.
        fn1.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        fn1.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() ==jb1){
        String a,b,c,qr;
        a=tf2.getText();b=tf3.getText();c=tf4.getText();
       // The three placeholders fill the table's columns in their stored order: identifier, name,
       // age.
       qr="insert into inscription values(?,?,?)";

        try(PreparedStatement ps=cn.theconnex().prepareStatement(qr)){st=ps;
         ps.setString(1,a);ps.setString(2,b);ps.setString(3,c);
         // showConfirmDialog returns 0 only for OK; Cancel, or closing the dialog, leaves the
         // statement unexecuted and the fields as typed.
         if(javax.swing.JOptionPane.showConfirmDialog(this,"Voulez-vous ajoutez?",null,javax.swing.JOptionPane.OK_CANCEL_OPTION)==0)
         {ps.executeUpdate();
          javax.swing.JOptionPane.showMessageDialog(this,"Ajout éffectué avec succés!");
         tf2.setText("");tf3.setText("");tf4.setText("");}
        }catch(SQLException ex){
            javax.swing.JOptionPane.showMessageDialog(this,"Impossible d'ajouter!",null,javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        }

        if(e.getSource() ==jb){
        String a,k;
        a=tf2.getText();
       k="select nom,age from inscription where id=?";

        try(PreparedStatement ps=cn.theconnex().prepareStatement(k)){st=ps;
         ps.setString(1,a);
         // The result set is stored in the shared field but is closed when the try block closes
         // its statement.
         rst=ps.executeQuery();
         // Only the first matching row is used; its name and age fill the two lower fields and the
         // identifier stays as typed.
         if(rst.next())
{tf3.setText(rst.getString("nom"));tf4.setText(rst.getString("age"));}
else {javax.swing.JOptionPane.showMessageDialog(this,"Introuvable!",null,javax.swing.JOptionPane.ERROR_MESSAGE);}
        }catch(SQLException ex){
            javax.swing.JOptionPane.showMessageDialog(this,"Recherche impossible!",null,javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        }

        if(e.getSource() ==jb2){
        String a,kq;
        a=tf2.getText();
       kq="delete from inscription where id=?";

        try(PreparedStatement ps=cn.theconnex().prepareStatement(kq)){st=ps;
         // Unlike add and update, a delete leaves the fields filled.
         ps.setString(1,a);
         // After confirmation, the success message is shown only when a row was deleted.
         if(javax.swing.JOptionPane.showConfirmDialog(this,"Voulez-vous supprimer?",null,javax.swing.JOptionPane.OK_CANCEL_OPTION)==0)
         {if(ps.executeUpdate()==0)javax.swing.JOptionPane.showMessageDialog(this,"Introuvable!",null,javax.swing.JOptionPane.ERROR_MESSAGE);
          else javax.swing.JOptionPane.showMessageDialog(this,"Suppression reussie!");
        }
        }catch(SQLException ex){
            javax.swing.JOptionPane.showMessageDialog(this,"Suppression impossible!");
        } }

        if(e.getSource() ==jb3){
        String a,b,c,kk;
        a=tf2.getText();b=tf3.getText();c=tf4.getText();
       kk="update inscription set nom=?,age=? where id=?";

        try(PreparedStatement ps=cn.theconnex().prepareStatement(kk)){st=ps;
         // Parameters follow the SQL text, so the identifier from tf2 binds last: with id 7 and
         // age 30, the statement sets age to 30 and the name from tf3 on the row whose id is 7.
         ps.setString(1,b);ps.setString(2,c);ps.setString(3,a);
         if(javax.swing.JOptionPane.showConfirmDialog(this,"Voulez-vous modifier?",null,javax.swing.JOptionPane.OK_CANCEL_OPTION)==0)
         {if(ps.executeUpdate()==0)javax.swing.JOptionPane.showMessageDialog(this,"Introuvable!",null,javax.swing.JOptionPane.ERROR_MESSAGE);
          else{javax.swing.JOptionPane.showMessageDialog(this,"Modification reussie!");
         // Fields are cleared only when a row changed, so a wrong identifier can be corrected
         // without retyping the rest.
         tf2.setText("");tf3.setText("");tf4.setText("");}}
        }catch(SQLException ex){
            javax.swing.JOptionPane.showMessageDialog(this,"Modification impossible!",null,javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        }


      if(e.getSource() ==jb4){
      // Each click builds a new list window, which reads the table once over its own connection;
      // windows opened earlier stay as they are.
      Liste_ID ld=new Liste_ID();
      ld.setVisible(true);
      }

      if(e.getSource() ==jb5){
      Liste_NOM ln=new Liste_NOM();
      ln.setVisible(true);
      }

      if(e.getSource() ==jb6)
      {RQ lp=new RQ();
      lp.setVisible(true);}

      // Export: every row goes into one sheet of the .xls file chosen, after a row of headers.
      if(e.getSource() ==jb7){
      JFileChooser fc=new JFileChooser();
      // Any answer other than Save ends this branch without touching the database.
      if(fc.showSaveDialog(this)==JFileChooser.APPROVE_OPTION){
      // The workbook and the statement are closed when the block ends, whether the export
      // succeeded or not.
      try(HSSFWorkbook wb=new HSSFWorkbook();Statement s=cn.theconnex().createStatement()){
       Sheet sh=wb.createSheet("inscription");
       Row r=sh.createRow(0);
       r.createCell(0).setCellValue("IDENTIFIANT");r.createCell(1).setCellValue("NOM ET PRENOM");r.createCell(2).setCellValue("AGE");
       rst=s.executeQuery("select * from inscription");
       // Sheet row i takes the i-th result row, so a table of 3 rows fills sheet rows 1 to 3 under
       // the header in row 0.
       for(int i=1;rst.next();i++){r=sh.createRow(i);
        // id and age are read with getInt and so are written as numeric cells; the name is written
        // as text.
        r.createCell(0).setCellValue(rst.getInt("id"));r.createCell(1).setCellValue(rst.getString("nom"));r.createCell(2).setCellValue(rst.getInt("age"));}
       // The file is written only after every row has been read, so a failure while reading leaves
       // nothing written.
       wb.write(fc.getSelectedFile());
       javax.swing.JOptionPane.showMessageDialog(this,"Exportation reussie!");
      }catch(Exception ex){
       javax.swing.JOptionPane.showMessageDialog(this,"Exportation impossible!",null,javax.swing.JOptionPane.ERROR_MESSAGE);
      }}}

      // Import: each row after the header row of the chosen .xls file is inserted as Ajouter does,
      // its cells read as the text they show.
      if(e.getSource() ==jb8){
      JFileChooser fc=new JFileChooser();
      if(fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
      // n is declared outside the try so the error message can report how many rows went in before
      // the failure; JDBC connections auto-commit by default, so those rows stay in the table.
      int n=0;
      try(FileInputStream in=new FileInputStream(fc.getSelectedFile());HSSFWorkbook wb=new HSSFWorkbook(in);
          PreparedStatement ps=cn.theconnex().prepareStatement("insert into inscription values(?,?,?)")){
       DataFormatter df=new DataFormatter();
       Sheet sh=wb.getSheetAt(0);
       // getLastRowNum is the zero-based index of the last row, so starting at 1 skips the header
       // and the bound is inclusive: a header plus 4 data rows gives indices 1 to 4, and n ends at
       // 4.
       for(int i=1;i<=sh.getLastRowNum();i++){Row r=sh.getRow(i);
        for(int j=0;j<3;j++)ps.setString(j+1,df.formatCellValue(r.getCell(j)));
        // Each row is inserted on its own; a row the database rejects throws, and the import stops
        // there with the rows before it already in the table.
        ps.executeUpdate();n++;}
       javax.swing.JOptionPane.showMessageDialog(this,"Importation reussie! "+n+" inscrit(s) ajouté(s).");
      }catch(Exception ex){
       javax.swing.JOptionPane.showMessageDialog(this,"Importation impossible! "+n+" inscrit(s) ajouté(s).",null,javax.swing.JOptionPane.ERROR_MESSAGE);
      }}}
}

}
