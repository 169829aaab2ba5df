package fen;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Connex {
    Connection con ;
    public Connex()
    {try{
      Class.forName("com.mysql.jdbc.Driver");
    // If loading the driver or connecting fails, a message is printed and con stays null; theconnex
    // then throws an SQLException, which the caller's catch takes in place of a null connection.
    con=DriverManager.getConnection("jdbc:mysql://localhost/monjava","root","");
    System.out.println("connection reussie!");
    }catch(Exception e){System.out.println("probleme de connection!");}
    }
    public Connection theconnex() throws SQLException
    {if(con==null)throw new SQLException("probleme de connection!");
    return con;}
}
