/*
 * Shows every inscription row in a table sorted by identifier ascending, with the row count below
 * it. The constructor does all the reading: it opens its own connection through Connex, fills the
 * table model, puts the count in the blue label and then closes the connection. Actualiser
 * replaces the window with a new instance that reads again, and the other button replaces it with
 * the descending list of Liste_ID2.
 */
package fen;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Liste_ID extends JFrame implements ActionListener{
    Statement st;ResultSet rst;Connex cn=new Connex();
JTable tb;JScrollPane sp;JButton jb, jb2; JLabel lb,lb2,lb3;
     public Liste_ID()
    {
       this.setTitle("chcode_appli");
         this.setLocation(850,30);
        this.setSize(430,300);
//panel*********************************************

          JPanel pn=new JPanel();
          pn.setBackground(Color.green);
          pn.setLayout(null);
          this.add(pn);

          jb=new JButton("Actualiser");
       jb.setBounds(10,205,100,20);
       jb.addActionListener(this);
       pn.add(jb);

       jb2=new JButton("Liste par identifiant ordre decroissant");
       jb2.setBounds(10,230,270,20);
       jb2.addActionListener(this);
       pn.add(jb2);

 lb=new JLabel("Liste par indentifiant ordre croissant");
       lb.setFont(new java.awt.Font("Arial",Font.BOLD,16));
       lb.setBounds(50,5,300,25);
       pn.add(lb);

       lb2=new JLabel("TOTAL:");
       lb2.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       lb2.setBounds(210,205,100,20);
       pn.add(lb2);

        // Stays VIDE when the count query fails, because that failure is caught without any
        // message.
        lb3=new JLabel("VIDE");
       lb3.setFont(new java.awt.Font("Arial",Font.BOLD,15));
       lb3.setBounds(270,205,100,20);
       lb3.setForeground(Color.BLUE);
       pn.add(lb3);

       //JTable***************************************

       DefaultTableModel df=new DefaultTableModel();
       // init creates tb and sp, so it has to run before the model is set and the scroll pane is
       // added.
       init();
       df.addColumn("IDENTIFIANT");
       df.addColumn("NOM ET PRENOM");
       df.addColumn("AGE");
       pn.add(sp);

       tb.setModel(df);

       //extraction des donnees**************************
       String qr;
       qr="select * from inscription order by id";

try{st=cn.theconnex().createStatement();
   rst=st.executeQuery(qr);
   while(rst.next()){
   // Every column is read as a string, so identifiers and ages show in the table as text.
   df.addRow(new Object[]{rst.getString("id"),rst.getString("nom"),rst.getString("age")});
   }

    }catch(SQLException ex){JOptionPane.showMessageDialog(this,"Affichage impossible!",null,JOptionPane.ERROR_MESSAGE);}

 String k;
       k="select count(*) as som from inscription";

// This block runs even after the listing fails, so a count can appear above an empty table.
try{st=cn.theconnex().createStatement();
   rst=st.executeQuery(k);
   if(rst.next()){
  lb3.setText(rst.getString("som"));
   }
   // The count is the window's last read, so its connection is closed, with the statements and
   // result sets.
   cn.theconnex().close();

    }catch(SQLException ex){}
    }

public void init(){
tb=new JTable();
sp=new JScrollPane();
sp.setViewportView(tb);
sp.setBounds(10,30,400,170);
}
public static void main(String[] args)
{
Liste_ID l1=new Liste_ID();
l1.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
l1.setVisible(true);
}

@Override
public void actionPerformed(ActionEvent e)
{
if(e.getSource()==jb)
{
 // This window cannot read again on its closed connection, so a refresh disposes it and builds a
 // new one with a new connection.
 this.dispose();
  Liste_ID ls=new Liste_ID();
    ls.setVisible(true);
}

if(e.getSource()==jb2)
{
 this.dispose();
  Liste_ID2 ls=new Liste_ID2();
    ls.setVisible(true);
}
}

}
