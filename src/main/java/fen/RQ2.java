/*
 * A Swing window that searches the inscription table for rows whose id or age lies between two
 * bounds, inclusive at both ends. It uses the same layout as RQ. Each OK button reads its min and
 * max fields and installs a fresh table model. It then runs a list query and a count(*) query with
 * the same two bound parameters, each in try-with-resources so the statement is closed afterwards.
 * Actualiser rebuilds this window, and Autre requetes goes back to RQ.
 */
package fen;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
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
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

 // cette classe nous permettra d'effectuer une recherche d'inscrit soit : 
 // par son identifiant situe dans un intervalle d'identifiant ou par son
 // age situe dans un intervalle d'age ce qui nous fournira le resultat dans un tableau
// on peut aller dans la fenetre precedente en cliquant sur le bouton qui s'intitule Autre requetes
public class RQ2 extends  JFrame  implements  ActionListener{
	
	Statement statement;
	Statement statement2;
	/**
	 * Reassigned by both queries of each search; it holds the last result read.
	 */
	ResultSet resultSet;
	ResultSet resultSet2;
	Connex connex=new Connex();
	JTable table;
	JScrollPane scrollPane;
	JButton refreshButton,idRangeButton,extraButton,ageRangeButton,otherQueriesButton;
	JLabel titleLabel,totalLabel, totalValueLabel,idRangeLabel,ageRangeLabel,extraLabel;
	JTextField idMinField,idMaxField,ageMinField,ageMaxField,extraField1,extraField2;
	JLabel idSeparatorLabel,ageSeparatorLabel;
	public RQ2(){
		setTitle("chcode_appli");
		setSize(830,280);
		setLocation(10,410);
		
		JPanel panel=new JPanel();
		panel.setBackground(Color.green);
		// Without a layout manager, every component is placed only by its setBounds pixel
		// rectangle.
		panel.setLayout(null);
		add(panel);
        
		 refreshButton=new JButton("Actualiser");
		refreshButton.setBounds(400,205, 100,20);
		refreshButton.addActionListener(this);
		panel.add(refreshButton);
		
		 titleLabel=new JLabel("Afficher les inscrits dont:");
		titleLabel.setFont(new Font("Arial", Font.BOLD, 16));
		titleLabel.setBounds(80,5, 300,25);
		panel.add(titleLabel);
		
		 totalLabel=new JLabel("TOTAL:");
		totalLabel.setFont(new Font("Arial", Font.BOLD, 15));
		totalLabel.setBounds(600,205, 100,20);
		panel.add(totalLabel);
		
		 totalValueLabel=new JLabel("0");
		totalValueLabel.setFont(new Font("Arial", Font.BOLD, 15));
		totalValueLabel.setBounds(660,205, 100,20);
		totalValueLabel.setForeground(Color.BLUE);
		panel.add(totalValueLabel);
		
		idRangeLabel=new JLabel("l'identifiant est compris entre :");
	    idRangeLabel.setBounds(10,35,200,25);
	    panel.add(idRangeLabel);
	    
	    // Each range row has the lower bound on the left, the "et" label in the middle and the
	    // upper bound on the right, followed by its OK button.
	    idMinField=new JTextField();
	    idMinField.setBounds(20, 65, 80, 25);
	    panel.add(idMinField); 
	    
	    idSeparatorLabel=new JLabel("et");
	    idSeparatorLabel.setBounds(150, 65, 70, 25);
	    panel.add(idSeparatorLabel); 
	    
	    idMaxField=new JTextField();	    
	    idMaxField.setBounds(205, 65, 80, 25);
	    panel.add(idMaxField); 
	    
	    idRangeButton=new JButton("OK");
	    idRangeButton.setBounds(295,65, 70,25);
	    idRangeButton.addActionListener(this);
		panel.add(idRangeButton);

		 ageRangeLabel=new JLabel("l'age est compris entre :");
		 ageRangeLabel.setBounds(10,95,200,25);
		 panel.add(ageRangeLabel);
		
		ageMinField=new JTextField();
		ageMinField.setBounds(20, 125, 80, 25);
	    panel.add(ageMinField);
	    
	    ageSeparatorLabel=new JLabel("et");
	    ageSeparatorLabel.setBounds(150, 125, 70, 25);
	    panel.add(ageSeparatorLabel); 
	    
		 ageMaxField=new JTextField();
		 ageMaxField.setBounds(205,125, 80,25);
		panel.add(ageMaxField);
		
		 ageRangeButton=new JButton("OK");
		ageRangeButton.setBounds(295,125, 70,25);
		ageRangeButton.addActionListener(this);
		panel.add(ageRangeButton);
		 otherQueriesButton=new JButton("Autre requetes");
		otherQueriesButton.setBounds(135,210,140,25);
		otherQueriesButton.addActionListener(this);
		panel.add(otherQueriesButton);
		
		
		//nous aurons une table qui affichera les column id , nom , age pour chaque inscrit 
		DefaultTableModel model=new DefaultTableModel();
		// init creates table and scrollPane, so it must come before table.setModel.
		init();
		model.addColumn("IDENTIFIANT");
		model.addColumn("NOM ET PRENOM");
		model.addColumn("AGE");
		
		table.setModel(model);
		panel.add(scrollPane);		
	}
	
	
	public void init(){
		
		 table=new JTable();
		 scrollPane=new JScrollPane();
		scrollPane.setViewportView(table);
		scrollPane.setBounds(400, 10, 400, 180);
		
	}
	
	public static void main(String[] args) {
		RQ2 rq2=new RQ2();
		// Only this first window ends the program when closed; windows opened from actionPerformed
		// keep JFrame's default close operation.
		rq2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		rq2.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Refresh replaces this window with a new RQ2, which clears the fields, the table and the total.
		if(e.getSource()==refreshButton){
			 dispose();
			 RQ2 rq=new RQ2();
			  rq.setVisible(true);
		 
		 }

		
		// Neither bound is checked: empty or non-numeric text goes straight to the query. An SQL
		// error shows a message and leaves the table empty and the total at 0.
		if(e.getSource()==idRangeButton){
			String min=idMinField.getText();
			String max=idMaxField.getText();
	        // Both ends are included: min 3 and max 7 select ids 3 through 7. If min exceeds max,
	        // no row matches and the count is 0, which shows the not-found message.
	        String queryTab="select * from inscription where id>=? and id<=? ";
	        String queryTotal="select count(*) as som1 from inscription where id>=? and id<=?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			// The result set is read to the end inside the block; when the statement is closed at
			// the end of the block, its result set is closed with it.
			try (PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab)) {
				preparedStatement.setString(1,min);
				preparedStatement.setString(2,max);
				statement=preparedStatement;
				 resultSet=preparedStatement.executeQuery();
				
				// Every matching row is added as text read from the id, nom and age columns.
				while (resultSet.next()) {
					model.addRow(new Object[]{resultSet.getString("id"),resultSet.getString("nom"),resultSet.getString("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ2.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			try (PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal)) {
				 preparedStatement.setString(1,min);
				 preparedStatement.setString(2,max);
				 statement=preparedStatement;
					
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
				 }
				 
				 // count(*) always returns one row, so after next() this reads the same row that
				 // set the label.
				 if(resultSet.getString("som1").equals("0")){
				    	JOptionPane.showMessageDialog(RQ2.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
				    }
				} catch (SQLException e1) {
					totalValueLabel.setText("0");
				}
			
			
		}
		
				
		if(e.getSource()==ageRangeButton){
			String min=ageMinField.getText();
			String max=ageMaxField.getText();
	        // Same inclusive range logic as the id search, applied to age: 18 and 25 select ages
	        // 18 through 25.
	        String queryTab="select * from inscription where age>=? and age<=?  ";
	        String queryTotal="select count(*) as som1 from inscription where age>=? and age<=?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			try (PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab)) {
				preparedStatement.setString(1,min);
				preparedStatement.setString(2,max);
				statement=preparedStatement;
				 resultSet=preparedStatement.executeQuery();
				while (resultSet.next()) {
					model.addRow(new Object[]{resultSet.getString("id"),resultSet.getString("nom"),resultSet.getString("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ2.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			try (PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal)) {
				 preparedStatement.setString(1,min);
				 preparedStatement.setString(2,max);
				 statement=preparedStatement;
					
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
				 }
				 
				 if(resultSet.getString("som1").equals("0")){
				    	JOptionPane.showMessageDialog(RQ2.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
				    }
				} catch (SQLException e1) {
					totalValueLabel.setText("0");
				}
			
			
		}
		
		if(e.getSource()==otherQueriesButton){
			// Disposes this frame and opens a new RQ, which starts with empty fields and a total
			// of "0".
			dispose();
			RQ rq=new  RQ();
			rq.setVisible(true);
		}
		
		
	}

}
