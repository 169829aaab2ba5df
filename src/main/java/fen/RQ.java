/*
 * A Swing window that searches the inscription table by age (at least, at most, or equal to a
 * value) or by name (prefix or substring), and shows the matching id, name and age rows with a
 * count. Each OK button reads its text field and builds a fresh table model. It then runs two
 * prepared queries with the same condition: one fills the table, the other reads count(*) into the
 * TOTAL label. The resultSet and statement fields are reassigned by every query. The Actualiser
 * button replaces the window with a new RQ, and Autres requetes opens RQ2 in its place.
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

// cette classe nous fournira une interface  qui permet d'afficher les résultats 
//d'une recherche d'un inscrit dans la base de donnee
//on peut rechercher  par age ainsi par nom
public class RQ extends  JFrame  implements  ActionListener{
	
	Statement statement;
	Statement statement2;
	/**
	 * Holds whichever query ran last: within a handler the list query and then the count query
	 * both assign it, and it keeps that value until a later click.
	 */
	ResultSet resultSet;
	ResultSet resultSet2;
    /**
     * Used only by the age-at-least search, to require text that parses as an int and is not
     * negative.
     */
    Verification verifier=new Verification();
    /**
     * Every query takes its connection from connex.theconnex() at the moment it is prepared.
     */
    Connex connex=new Connex();//connection a la base de donnee
	JTable table;
	JScrollPane scrollPane;
	JButton refreshButton,ageGreaterButton,ageLessButton,ageEqualButton,nameStartButton,nameContainsButton,otherQueriesButton;
	JLabel titleLabel,totalLabel, totalValueLabel,ageGreaterLabel,ageLessLabel,ageEqualLabel,nameStartLabel,
	nameContainsLabel,extraLabel;
	JTextField ageGreaterField,ageLessField,ageEqualField,nameStartField,nameContainsField,extraField;
	public RQ(){
		setTitle("chcode_appli");
		setSize(830,280);
		setLocation(10,410);
		
		JPanel panel=new JPanel();
		panel.setBackground(Color.green);
		// With no layout manager, each component appears only where its setBounds puts it, in
		// pixels inside the 830x280 frame.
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
        
		
		// Starts at "0" and is overwritten with the count query's text after each search, or reset
		// to "0" on invalid input or an SQL error.
		totalValueLabel=new JLabel("0");
		totalValueLabel.setFont(new Font("Arial", Font.BOLD, 15));
		totalValueLabel.setBounds(660,205, 100,20);
		totalValueLabel.setForeground(Color.BLUE);
		panel.add(totalValueLabel);		
		
	
		
		
		ageGreaterLabel=new JLabel("l'age est supérieur ou égal à :");
		ageGreaterLabel.setBounds(10,35, 200,25);
		panel.add(ageGreaterLabel);
		
		 // Each criterion row is a label, a text field and an OK button; actionPerformed tells the
		 // buttons apart by comparing the event source with these fields.
		 ageGreaterField=new JTextField();
		ageGreaterField.setBounds(205,35, 80,25);
		panel.add(ageGreaterField);
		
		 ageGreaterButton=new JButton("OK");
		ageGreaterButton.setBounds(295,35, 70,25);
		ageGreaterButton.addActionListener(this);
		panel.add(ageGreaterButton);
		
		ageLessLabel=new JLabel("l'age est inférieur ou égal à :");
		ageLessLabel.setBounds(10,65, 200,25);
		panel.add(ageLessLabel);
		
		 ageLessField=new JTextField();
		ageLessField.setBounds(205,65, 80,25);
		panel.add(ageLessField);
		
		 ageLessButton=new JButton("OK");
		ageLessButton.setBounds(295,65, 70,25);
		ageLessButton.addActionListener(this);
		panel.add(ageLessButton);
		
		
		ageEqualLabel=new JLabel("l'age est égal à :");
		ageEqualLabel.setBounds(10,95, 200,25);
		panel.add(ageEqualLabel);
		
		 ageEqualField=new JTextField();
		ageEqualField.setBounds(205,95, 80,25);
		panel.add(ageEqualField);
		
		
		 ageEqualButton=new JButton("OK");
		ageEqualButton.setBounds(295,95, 70,25);
		ageEqualButton.addActionListener(this);
		panel.add(ageEqualButton);
		
		
		nameStartLabel=new JLabel("le nom commence par :");
		nameStartLabel.setBounds(10,125, 200,25);
		panel.add(nameStartLabel);
		
		 nameStartField=new JTextField();
		nameStartField.setBounds(205,125, 80,25);
		panel.add(nameStartField);
		
		
		 nameStartButton=new JButton("OK");
		nameStartButton.setBounds(295,125, 70,25);
		nameStartButton.addActionListener(this);
		panel.add(nameStartButton);
		
        nameContainsLabel=new JLabel("le nom contient les lettres :");
		nameContainsLabel.setBounds(10,155, 200,25);
		panel.add(nameContainsLabel);
		
		
		 nameContainsField=new JTextField();
		nameContainsField.setBounds(205,155, 80,25);
		panel.add(nameContainsField);
		
		 nameContainsButton=new JButton("OK");
		nameContainsButton.setBounds(295,155, 70,25);
		nameContainsButton.addActionListener(this);
		panel.add(nameContainsButton);
		
		otherQueriesButton=new JButton("Autres requetes");
		otherQueriesButton.setBounds(135,210,140,25);
		otherQueriesButton.addActionListener(this);
		panel.add(otherQueriesButton);
		
		//nous aurons une table qui affichera les column id , nom , age pour chaque inscrit 
		DefaultTableModel model=new DefaultTableModel();
		// init must run before table.setModel because it creates table and scrollPane; both fields
		// are null until then.
		init();
		model.addColumn("IDENTIFIANT");
		model.addColumn("NOM ET PRENOM");
		model.addColumn("AGE");
		table.setModel(model);
		// The table is reached through the scroll pane's viewport, so only the scroll pane is
		// added to the panel.
		panel.add(scrollPane);
		
	}
	
	
	/**
	 * Builds the results table inside a scroll pane placed on the right half of the window, at
	 * 400,10 with a size of 400x180.
	 */
	public void init(){
		
		 table=new JTable();
		 scrollPane=new JScrollPane();
		scrollPane.setViewportView(table);
		scrollPane.setBounds(400, 10, 400, 180);
		
	}
	
	public static void main(String[] args) {
		RQ rq=new RQ();
		// Only the window started here exits the program on close; windows created in
		// actionPerformed keep JFrame's default close operation.
		rq.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		rq.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A new RQ starts with empty fields, an empty table and a total of "0", so replacing the
		// frame resets the whole search.
		if(e.getSource()==refreshButton){
			 dispose();
			 RQ c=new RQ();
			  c.setVisible(true);
		 
		 }
		
		// Each click installs a new model, so rows from an earlier search are dropped even when
		// validation stops the query.
		if(e.getSource()==ageGreaterButton){
			String str=ageGreaterField.getText();
	        String queryTab="select * from inscription where age>=?  ";
	        String queryTotal="select count(*) as som1 from inscription where age>=?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			try {
				PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab);
				// The age text is bound as a string and the database compares it with the age
				// column; the statement only executes after the checks below.
				preparedStatement.setString(1,str);
				statement=preparedStatement;
				// Checks in order: empty text, then whether it parses as an int, then sign. For
				// example, "abc" fails the parse and "-3" parses but is below zero, so each shows
				// its own message and no list query runs.
				if(str.equals("")){
					JOptionPane.showMessageDialog(RQ.this, "Entrer d'abord l'age svp!",null,JOptionPane.ERROR_MESSAGE );
				}
				else if(verifier.verifier(str)){
					if(verifier.valnum(str)>=0){
				     resultSet=preparedStatement.executeQuery();
					}
					else{
						JOptionPane.showMessageDialog(RQ.this, "Entrer une valeur numérique positive svp!",null,JOptionPane.ERROR_MESSAGE );
					}
				}
				else{
					JOptionPane.showMessageDialog(RQ.this, "Entrer une valeur numérique svp!",null,JOptionPane.ERROR_MESSAGE );
				}
				
				
				// The null test covers a click on which no query has yet run in this window.
				while (resultSet!=null && resultSet.next()) {
					model.addRow(new Object[]{resultSet.getInt("id"),resultSet.getString("nom"),resultSet.getInt("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			// The count runs after the list query whatever the validation result; count(*) returns
			// exactly one row, so next() finds it.
			try {
				 PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal);
				 preparedStatement.setString(1,str);
				 statement=preparedStatement;
					
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
					// The count is compared as text, so only the string "0" triggers the not-found
					// message.
					if(resultSet.getString("som1").equals("0")){
						JOptionPane.showMessageDialog(RQ.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
					}
				 }
				
				 // Repeats the three validation checks so that any rejected input shows a total of
				 // "0", whatever the count query returned.
				 if(str.equals("") || !verifier.verifier(str) || (verifier.verifier(str) && verifier.valnum(str)<0)){
				    	totalValueLabel.setText("0");
				    }
					
				} catch ( SQLException e1) {
					// Any SQL failure in the count, such as text the database cannot compare with
					// age, leaves the total at "0".
					totalValueLabel.setText("0");
				}
			
			
		}
		
			
		
		// Only empty text is refused here; any other text, numeric or not, is passed to the
		// database as the bound value.
		if(e.getSource()==ageLessButton){
			String str=ageLessField.getText();
	        String queryTab="select * from inscription where age<=?  ";
	        String queryTotal="select count(*) as som1 from inscription where age<=?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			try {
				PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab);
				preparedStatement.setString(1,str);
				statement=preparedStatement;
				if(!(str.equals(""))){
				     resultSet=preparedStatement.executeQuery();
				}
				
				else{
					JOptionPane.showMessageDialog(RQ.this, "Entrer d'abor l'age svp!",null,JOptionPane.ERROR_MESSAGE );
				}	
				
				while (resultSet!=null && resultSet.next()) {
					// Cells are read with getString, unlike the getInt calls in the age-at-least
					// branch, so this table holds text values.
					model.addRow(new Object[]{resultSet.getString("id"),resultSet.getString("nom"),resultSet.getString("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			try {
				 PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal);
				 preparedStatement.setString(1,str);
				 statement=preparedStatement;
					
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
				 }
				 // This runs outside the if and relies on count(*) always returning one row. Empty
				 // input was refused above, so its total goes back to 0 with no not-found message.
				 if(str.equals("")){totalValueLabel.setText("0");}
				 else if(resultSet.getString("som1").equals("0")){
				    	JOptionPane.showMessageDialog(RQ.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
				    }	
				} catch (SQLException e1) {
					totalValueLabel.setText("0");
				}
			
			
		}
		
		
		// Exact age match, with the same empty-text check as the age-at-most search and no numeric
		// check.
		if(e.getSource()==ageEqualButton){
			String str=ageEqualField.getText();
	        String queryTab="select * from inscription where age=?  ";
	        String queryTotal="select count(*) as som1 from inscription where age=?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			try {
				PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab);
				preparedStatement.setString(1,str);
				statement=preparedStatement;
				if(str.equals("")){
					 JOptionPane.showMessageDialog(RQ.this, "Entrer d'abor l'age svp!",null,JOptionPane.ERROR_MESSAGE );
				}
				else{
				     resultSet=preparedStatement.executeQuery();
				}	
				
				while (resultSet!=null && resultSet.next()) {
					model.addRow(new Object[]{resultSet.getString("id"),resultSet.getString("nom"),resultSet.getString("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			try {
				 PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal);
				 preparedStatement.setString(1,str);
				 statement=preparedStatement;
					
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
				 }
				 if(str.equals("")){totalValueLabel.setText("0");}
				 else if(resultSet.getString("som1").equals("0")){
				    	JOptionPane.showMessageDialog(RQ.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
				    }	
				} catch (SQLException e1) {
					totalValueLabel.setText("0");
				}
			
			
		}
		
		// Prefix search: "%" is appended for LIKE, so "Ma" becomes "Ma%" and matches names that
		// start with Ma. Any % or _ typed by the user also acts as a LIKE wildcard.
		if(e.getSource()==nameStartButton){
			String str=nameStartField.getText();
	        String queryTab="select * from inscription where nom like ?  ";
	        String queryTotal="select count(*) as som1 from inscription where nom like ?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			try {
				PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab);
				preparedStatement.setString(1,str+"%");
				statement=preparedStatement;
				// Empty text would give the pattern "%", which matches every row, so the list
				// query is skipped and a message asks for a letter.
				if(!(str.equals(""))){
				     resultSet=preparedStatement.executeQuery();
				}
				
				else{
					JOptionPane.showMessageDialog(RQ.this, "Entrer d'abor une lettre svp!",null,JOptionPane.ERROR_MESSAGE );
				}	
				
				while (resultSet!=null && resultSet.next()) {
					model.addRow(new Object[]{resultSet.getString("id"),resultSet.getString("nom"),resultSet.getString("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			try {
				 PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal);
				 preparedStatement.setString(1,str+"%");
				 statement=preparedStatement;
				 // The count still runs for empty text; with the pattern "%" it counts every row,
				 // and that value is replaced by "0" below.
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
					// The not-found message is limited to non-empty input, because the count for
					// "%" is 0 only when the table itself is empty.
					if(!(str.equals(""))){
				    	if(resultSet.getString("som1").equals("0")){
				    	    JOptionPane.showMessageDialog(RQ.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
				        }	
				     }
				 }
				 if(str.equals("")){
				    	totalValueLabel.setText("0");
				    }
				} catch (SQLException e1) {
					totalValueLabel.setText("0");
				}
			
			
		}
		
		// Substring search: the text is wrapped as "%"+str+"%", so "an" becomes "%an%" and matches
		// any name that contains "an".
		if(e.getSource()==nameContainsButton){
			String str=nameContainsField.getText();
	        String queryTab="select * from inscription where nom like ?  ";
	        String queryTotal="select count(*) as som1 from inscription where nom like ?";            
			DefaultTableModel model=new DefaultTableModel();
			model.addColumn("IDENTIFIANT");
			model.addColumn("NOM ET PRENOM");
			model.addColumn("AGE");
			table.setModel(model);
			try {
				PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTab);
				preparedStatement.setString(1,"%"+str+"%");
				statement=preparedStatement;
				if(str.equals("")){
					JOptionPane.showMessageDialog(RQ.this, "Entrer d'abord une ou plusieurs lettres svp!",null,JOptionPane.ERROR_MESSAGE );
				}
				else{
				     resultSet=preparedStatement.executeQuery();
				}	
				
				while (resultSet!=null && resultSet.next()) {
					model.addRow(new Object[]{resultSet.getString("id"),resultSet.getString("nom"),resultSet.getString("age")});
				}
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(RQ.this, "Recherche impossible!",null,JOptionPane.ERROR_MESSAGE );
			}
			try {
				 PreparedStatement preparedStatement=connex.theconnex().prepareStatement(queryTotal);
				 preparedStatement.setString(1,"%"+str+"%");
				 statement=preparedStatement;
				 resultSet=preparedStatement.executeQuery();
				 if(resultSet.next()){
					totalValueLabel.setText(resultSet.getString("som1"));
					// No empty-text guard here: empty input gives "%%", which counts every row, so
					// the message appears only if the table is empty, and the total is then reset
					// to "0".
					if(resultSet.getString("som1").equals("0")){
				    	JOptionPane.showMessageDialog(RQ.this, "Introuvable!",null,JOptionPane.ERROR_MESSAGE );
				    }
				 }
				 if(str.equals("")){
				    	totalValueLabel.setText("0");
				    }
				} catch (SQLException e1) {
					totalValueLabel.setText("0");
				}
			
			
		}
		
		// Replaces this window with RQ2, whose own button of the same kind opens a new RQ in
		// return.
		if(e.getSource()==otherQueriesButton){
			dispose();
			RQ2 rq2=new RQ2();
			rq2.setVisible(true);
		}
		
		
	}

}
