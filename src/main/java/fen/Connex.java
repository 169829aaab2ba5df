package fen;

import java.sql.Connection;
import java.sql.DriverManager;

public class Connex {
    Connection con ;
    public Connex()
    {try{
      Class.forName("com.mysql.jdbc.Driver");
    // If loading the driver or connecting fails, only a message is printed and con stays null.
    con=DriverManager.getConnection("jdbc:mysql://localhost/monjava","root","");
    System.out.println("connection reussie!");
    }catch(Exception e){System.out.println("probleme de connection!");}
    }
    public Connection theconnex(){return con;}
}
