/*
 * Tests ObtenerMejoresMarcas for a club in a combined-events league. Run with no arguments, main
 * writes only the header row. The instance queries return the authorised categories, the club's
 * marks within the dates, and the events of the combined competition.
 */
package solrilin;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.columna;
import static ranking.DatosPrueba.filas;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.util.Arrays;

import org.junit.Test;

public class ObtenerMejoresMarcasTest {

	@Test
	public void mainEscribeElEncabezado() throws Exception {
		ObtenerMejoresMarcas.main(new String[0]);

		// The expected sheet is a single header row with no athlete rows.
		assertEquals(Arrays.asList(Arrays.asList("Prueba", "Marca", "Atleta", "Lugar", "Fecha", "Puntos")), filas("estadillo_ATLETISMO LEGANES.xlsx"));
	}

	@Test
	public void consultasDeLaCombinadaYDelClub() throws Exception {
		vaciar("marcas", "licencias", "competicion", "combinadas");
		insertar("competicion", "competicion, sexo, categorias, fechaInicioMarca, fechaFinMarca",
				"Liga Combinadas", "M", "SM=3 JM=2", "2017-11-01", "2019-10-31");
		insertar("combinadas", "combinada, eventoCombinada, ordenEvento, prueba, pruebaRanking, distancia, orden, formula, ordenConsulta",
				"Liga Combinadas", "Velocidad", 1, "60m", "60m PC", 60, 1, 3, "ASC",
				"Liga Combinadas", "Saltos", 3, "Longitud", "Longitud PC", 0, 2, 2, "DESC");
		insertar("licencias", "nombre, fechaNac, categoria, licencia, club",
				"Juan Pérez", "1995-04-02", "SM", "M-101", "ATLETISMO LEGANES",
				"Luis Gil", "1970-01-01", "VM", "M-103", "ATLETISMO LEGANES",
				"Otro Club", "1995-01-01", "SM", "M-900", "OTRO CLUB");
		String columnas = "prueba, marca, marcaReal, viento, nombre, fechaNac, fechaPrueba";
		insertar("marcas", columnas,
				"60m PC", 7.10, "7.10", "", "Juan Pérez", "1995-04-02", "2018-02-01",
				"Longitud PC", 7.00, "7.00", "", "Juan Pérez", "1995-04-02", "2018-02-01",
				"60m PC", 6.95, "6.95", "", "Juan Pérez", "1995-04-02", "2019-11-01",
				"60m PC", 7.30, "7.30", "", "Luis Gil", "1970-01-01", "2018-02-01",
				"60m PC", 6.90, "6.90", "", "Otro Club", "1995-01-01", "2018-02-01");
		ObtenerMejoresMarcas o = new ObtenerMejoresMarcas("combinadas", "Liga Combinadas", "ATLETISMO LEGANES", "2017-11-01", "2019-10-31");

		// The count after each = is dropped, and the categories keep their order.
		assertEquals(Arrays.asList("SM", "JM"), o.categoriasAutorizadas());
		// consultaMarcas runs as a subquery. The 6.95 dated after the 2019-10-31 end, the VM
		// athlete's mark outside SM and JM, and the other club's mark are all left out.
		assertEquals(Arrays.asList("60m PC|7.100", "Longitud PC|7.000"),
				columna("SELECT CONCAT(prueba, '|', marca) FROM (" + o.consultaMarcas() + ") consulta"));
		// buscarPruebas fills the prueba and eventoCombinada lists in the same order.
		o.buscarPruebas();
		assertEquals(Arrays.asList("60m", "Longitud"), o.prueba);
		assertEquals(Arrays.asList("Velocidad", "Saltos"), o.eventoCombinada);
		// Both lookups go by the ranking name, the one ending in PC.
		assertEquals("Saltos", o.eventoCombinada("Longitud PC"));
		assertEquals(60, o.distanciaEvento("60m PC"));
	}
}
