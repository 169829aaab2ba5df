/*
 * Lists every inscription row sorted by name from A to Z, loading the table once in the
 * constructor over its own connection and closing that connection afterwards. Actualiser rebuilds
 * the window so the query runs again, and the second button replaces it with Liste_NOM2, the same
 * list in reverse name order.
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

public class Liste_NOM extends JFrame implements ActionListener{
    /**
     * Each instance opens its own connection when it is built, before the constructor body runs.
     */
    Statement st;ResultSet rst;Connex cn=new Connex();
JTable tb;JScrollPane sp;JButton jb2, jb3; JLabel lb;
     public Liste_NOM()
    {
       this.setTitle("chcode_appli");
         // At y 330 the window sits just below the identifier lists, which start at y 30 and are
         // 300 high.
         this.setLocation(850,330);
        this.setSize(430,360);
//panel********************************************

          JPanel pn=new JPanel();
          pn.setBackground(Color.green);
          pn.setLayout(null);
          this.add(pn);

         jb2=new JButton("Actualiser");
       jb2.setBounds(10,270,100,20);
       jb2.addActionListener(this);
       pn.add(jb2);

       jb3=new JButton("Liste par nom de Z à A");
       jb3.setBounds(10,240,200,20);
       jb3.addActionListener(this);
       pn.add(jb3);

 lb=new JLabel("Liste ordonnée par nom de A à Z");
       lb.setFont(new java.awt.Font("Arial",Font.BOLD,16));
       lb.setBounds(80,5,300,25);
       pn.add(lb);

//JTable**********************************

       DefaultTableModel df=new DefaultTableModel();
       // tb and sp are created only by init, so it must precede setModel and the add of the scroll
       // pane.
       init();
       df.addColumn("IDENTIFIANT");
       df.addColumn("NOM ET PRENOM");
       df.addColumn("AGE");
       tb.setModel(df);
       pn.add(sp);

       // extraction**********************************
       String rq;
       rq="select * from inscription order by nom ";

try{st=cn.theconnex().createStatement();
   rst=st.executeQuery(rq);
   // Rows arrive already in the order the query sorts them, so the model adds them as they come
   // and does no sorting of its own.
   while(rst.next())
  {df.addRow(new Object[]{rst.getString("id"),rst.getString("nom"),rst.getString("age")});}
   // The window reads only here, so its connection is closed, with the statement and result set.
   cn.theconnex().close();
}
catch(SQLException ex){JOptionPane.showMessageDialog(this,"Affichage impossible!",null,JOptionPane.ERROR_MESSAGE);}
        
    }

public void init(){
tb=new JTable();
sp=new JScrollPane();
sp.setViewportView(tb);
sp.setBounds(10,30,400,200);
}
public static void main(String[] args)
{
Liste_NOM l2=new Liste_NOM();
l2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
l2.setVisible(true);
}

@Override
public void actionPerformed(ActionEvent e)
{
if(e.getSource()==jb2)
{
 this.dispose();
  Liste_NOM ls=new Liste_NOM();
    ls.setVisible(true);
}

if(e.getSource()==jb3)
{
// The current window is disposed first, so only the reversed list is left on screen.
this.dispose();
 Liste_NOM2 ls=new Liste_NOM2();
    ls.setVisible(true);
}
}

}
