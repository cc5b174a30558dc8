/*
 * Recomputes the seconds value of every row in the marcas table of the combinadas database. Each
 * marcaReal text is converted with Funciones.marcasDouble and written back to the marca column of
 * the same id.
 */
package ranking;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CalcularMarcasSegundos {

	static Funciones f = new Funciones();
	String baseDatos;
	MySQL mysql;
	MySQL mysql2;
	
	public CalcularMarcasSegundos(String b) {
		this.baseDatos = b;
		mysql = new MySQL(this.baseDatos);
		// The second connection carries the UPDATE statements, so the first connection stays
		// dedicated to the SELECT result that main is still reading.
		mysql2 = new MySQL(this.baseDatos);
	}
	
	public static void main(String[] args) throws SQLException {
		CalcularMarcasSegundos i = new CalcularMarcasSegundos("combinadas");
		ResultSet tabla = i.mysql.consultaMySQL("SELECT id, marcaReal FROM marcas");
		while(tabla.next()) {
			//DETERMINAR LA MARCA EN SEGUNDOS
			double marca = f.marcasDouble(tabla.getString(2));
			i.mysql2.updateMySQL("UPDATE marcas SET marca=" + marca + " WHERE id="+tabla.getString(1));
		}
	}
	
}
