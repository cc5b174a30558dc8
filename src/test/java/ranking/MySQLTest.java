/*
 * The database list read from the server must include combinadas and leave out the mysql,
 * information_schema and performance_schema system databases.
 */
package ranking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class MySQLTest {

	@Test
	public void listaLasBasesDeDatosSinLasDelSistema() {
		ArrayList<String> bases = new MySQL().obtenerBaseDatos();

		assertTrue(bases.contains("combinadas"));
		assertFalse(bases.contains("mysql"));
		assertFalse(bases.contains("information_schema"));
		assertFalse(bases.contains("performance_schema"));
	}
}
