/*
 * Checks the combined-events export end to end. It seeds the combinadas and marcas tables, a
 * points table file and the athlete list, runs ObtenerMarcas.main with no arguments, and reads
 * back the first sheet of Atletas.xlsx. Each athlete in Atletas.txt is expected to become one row:
 * name, year, then each event's chosen mark followed by its points.
 */
package combinadas;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.escribir;
import static ranking.DatosPrueba.filas;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ObtenerMarcasTest {

	@Test
	public void escribeLaMejorMarcaDeCadaPruebaConSusPuntos() throws Exception {
		vaciar("marcas", "combinadas");
		// The Heptathlon row has formula -1, and the expected header gives it no Puntos column,
		// while 60m (formula 3) and Longitud (table LONGITUD_JUV) each get one.
		insertar("combinadas", "combinada, eventoCombinada, ordenEvento, prueba, pruebaRanking, distancia, tabla, orden, formula, ordenConsulta",
				"Heptathlon JUV MASC. PC", "60m", 1, "60m", "60m PC", 60, "", 1, 3, "ASC",
				"Heptathlon JUV MASC. PC", "Longitud", 3, "Longitud", "Longitud PC", 0, "LONGITUD_JUV", 3, 0, "DESC",
				"Heptathlon JUV MASC. PC", "Heptathlon", 5, "Heptathlon", "Heptathlon PC", 0, "", 5, -1, "DESC");
		String columnas = "prueba, tipoInstalacion, marca, marcaReal, viento, nombre, fechaNac, fechaPrueba";
		insertar("marcas", columnas,
				"60m PC", "PC", 7.35, "7.35", "", "Juan Pérez", "2001-04-02", "2016-03-01",
				"60m PC", "PC", 7.20, "7.20", "", "Juan Pérez", "2001-04-02", "2016-02-01",
				"60m PC", "PC", 7.00, "7.00", "", "Juan Pérez", "2001-04-02", "2018-02-01",
				"Longitud PC", "PC", 6.95, "6.95", "", "Juan Pérez", "2001-04-02", "2016-02-01",
				"Heptathlon PC", "PC", 4500, "4500", "", "Juan Pérez", "2001-04-02", "2016-02-02");
		// Table lines are mark, tab, points; 6.95 falls between the 7.00 and 6.90 lines and is
		// expected to score 880.
		escribir("Tablas/Combinadas/LONGITUD_JUV.txt", "7.00\t900", "6.90\t880", "6.80\t860");
		escribir("Atletas.txt", "Juan Pérez;2001", "Sin Marcas;2001");

		ObtenerMarcas.main(new String[0]);

		List<List<String>> filas = filas("Atletas.xlsx");
		assertEquals(Arrays.asList("Nombre", "Año", "60m", "Puntos", "Longitud", "Puntos", "Heptathlon"), filas.get(0));
		// The expected 60m mark is 7.20, not the faster 7.00 dated 2018.
		assertEquals(Arrays.asList("Juan Pérez", "2001", "7.20", "813", "6.95", "880", "4500"), filas.get(1));
		// An athlete with no marks gets only name and year, with no empty event cells after them.
		assertEquals(Arrays.asList("Sin Marcas", "2001"), filas.get(2));
	}
}
