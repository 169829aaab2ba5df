/*
 * Shows every inscription row in a table sorted by identifier descending, read once in the
 * constructor over a connection of its own that is closed once the rows are loaded. Actualiser
 * rebuilds the window so the query runs again, and the other button swaps it for the ascending
 * list of Liste_ID.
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

public class Liste_ID2 extends JFrame implements ActionListener{
    Statement st;ResultSet rst;Connex cn=new Connex();
JTable tb;JScrollPane sp;JButton jb, jb2; JLabel lb;
     public Liste_ID2()
    {
       this.setTitle("chcode_appli");
         // Same place and size as Liste_ID, so switching order shows the new window exactly where
         // the old one was.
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

       jb2=new JButton("Liste par identifiant ordre croissant");
       jb2.setBounds(10,230,270,20);
       jb2.addActionListener(this);
       pn.add(jb2);

 lb=new JLabel("Liste par indentifiant ordre decroissant");
       lb.setFont(new java.awt.Font("Arial",Font.BOLD,16));
       lb.setBounds(50,5,300,25);
       pn.add(lb);

//JTable***************************************

       DefaultTableModel df=new DefaultTableModel();
       // tb and sp exist only after init, so it comes before setModel and before the scroll pane
       // is added.
       init();
       df.addColumn("IDENTIFIANT");
       df.addColumn("NOM ET PRENOM");
       df.addColumn("AGE");
       pn.add(sp);

       tb.setModel(df);

       //extraction des donnees**************************
       String qr;
       qr="select * from inscription order by id desc";

try{st=cn.theconnex().createStatement();
   rst=st.executeQuery(qr);
   while(rst.next()){
   // Values are read as strings and added in query order, so the first table row holds the highest
   // identifier.
   df.addRow(new Object[]{rst.getString("id"),rst.getString("nom"),rst.getString("age")});
   }
   // The window reads only here, so its connection is closed, with the statement and result set.
   cn.theconnex().close();
    
    }catch(SQLException ex){JOptionPane.showMessageDialog(this,"Affichage impossible!",null,JOptionPane.ERROR_MESSAGE);}
    }

public void init(){
tb=new JTable();
sp=new JScrollPane();
sp.setViewportView(tb);
sp.setBounds(10,30,400,170);
}
public static void main(String[] args)
{
Liste_ID2 l1=new Liste_ID2();
l1.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
l1.setVisible(true);
}

@Override
public void actionPerformed(ActionEvent e)
{
if(e.getSource()==jb)
{
 // The old frame is disposed before the new one is built, so one list stays on screen after each
 // refresh.
 this.dispose();
  Liste_ID2 ls=new Liste_ID2();
    ls.setVisible(true);
}

if(e.getSource()==jb2)
{
 this.dispose();
 Liste_ID ls=new Liste_ID();
    ls.setVisible(true);
    
}
}

}
