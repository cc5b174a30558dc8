/*
 * Wraps one JDBC connection to a local MySQL server. The no-argument constructor connects to the
 * server itself, as obtenerBaseDatos needs; the other constructor connects to the named database.
 * Queries and updates bind their extra arguments to the ? placeholders in order. Connection and
 * statement failures are reported through Funciones dialogs instead of being thrown, so conexion
 * or a returned ResultSet can be null.
 */
package ranking;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.gjt.mm.mysql.Driver;

public class MySQL {
	
	/**
	 * Used only to show error dialogs.
	 */
	Funciones f = new Funciones();

	// Parametros de la base de datos
	private String servidor = "localhost";
	private String usuario = "root";
	private String contra = "";
	private Connection conexion;
	public String baseDatos;

	public MySQL(){
		this.conexion = this.conectarServer();
	}

	public MySQL(String b){
		this.baseDatos = b;
		this.conexion = this.conectar();
	}

	/** OBTENER TODAS LAS BASES DE DATOS DISPONIBLES **/
	public ArrayList<String> obtenerBaseDatos(){
		// Lists every database on the server except the system and tool schemas named below. It
		// needs a server-level connection.
		ArrayList<String> lista = new ArrayList<String>();
		try{
			Statement s = conexion.createStatement();
			ResultSet rs = s.executeQuery("show databases");
			while(rs.next()){
				if((!rs.getString(1).equals("information_schema")) &&
						(!rs.getString(1).equals("mysql")) &&
						(!rs.getString(1).equals("performance_schema")) &&
						(!rs.getString(1).equals("cdcol"))&&
						(!rs.getString(1).equals("phpmyadmin"))&&
						(!rs.getString(1).equals("webauth"))&&
						(!rs.getString(1).equals("test"))
						){
					lista.add(rs.getString(1));
				}
			}
			rs.close();
			s.close();
		}catch(Exception e){
			f.errorJOptionPane(e);
		}
		return lista;
	}

	/** CONEXION AL SERVIDOR **/
	public Connection conectarServer(){
		Connection conexion = null;
		try {
			DriverManager.registerDriver(new Driver());
			// The URL carries no database name, so no schema is selected.
			conexion = DriverManager.getConnection("jdbc:mysql://"+ this.servidor , this.usuario, this.contra);
		} catch (Exception e) {
			f.errorJOptionPane(e);
		}
		return conexion;
	}

  /** CONEXION A LA BASE DE DATOS**/
	public Connection conectar(){

		Connection conexion=null;
		try{
			DriverManager.registerDriver(new Driver());
			conexion= DriverManager.getConnection("jdbc:mysql://"+ this.servidor + "/" + this.baseDatos, this.usuario, this.contra);
		}catch (Exception e){
			f.errorJOptionPane(e);
		}
		return conexion;
	}

	/***************************************************************************/
	/*													CONSULTA A MYSQL										 */
	/***************************************************************************/
	/** Each ? of consulta takes the next of valores. **/
	public ResultSet consultaMySQL(String consulta, Object... valores){
		// The statement stays open because closing it would also close the returned ResultSet. On
		// failure this returns null, so callers must check before calling next().
		ResultSet rs = null;
		try {
			PreparedStatement s = conexion.prepareStatement(consulta);
			for(int i = 0; i < valores.length; i++) s.setObject(i + 1, valores[i]);
			rs= s.executeQuery();
		} catch (Exception e) {
			f.JOptionPaneError("Error en update: "+"\n" +consulta+ "\n"+ e.getMessage());
			f.errorJOptionPane(e);
		}
		return rs;
	}

	/***************************************************************************/
	/*													UPDATE A MYSQL							 						 */
	/***************************************************************************/
	public void updateMySQL(String consulta, Object... valores){
		// Try-with-resources closes the statement once it has run; an error only produces dialogs
		// and the method returns normally.
		try (PreparedStatement pstmt = conexion.prepareStatement(consulta)) {
			for(int i = 0; i < valores.length; i++) pstmt.setObject(i + 1, valores[i]);
			pstmt.execute();
		} catch (Exception e) {
        f.JOptionPaneError("Error en update: "+"\n" +consulta+ "\n"+ e.getMessage());
				f.errorJOptionPane(e);
    }
	}



}
