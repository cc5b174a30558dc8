/*
 * Runs the combined-events best-marks export. Each athlete row must keep the best mark of each
 * event with its points and a total, and the written workbook's absolute path must end up in
 * hoja-calculo.log.
 */
package combinadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ranking.DatosPrueba.escribir;
import static ranking.DatosPrueba.filas;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ObtenerMejoresMarcasTest {

	@Test
	public void escribeLaMejorPruebaDeCadaEventoYElTotalYLoAbre() throws Exception {
		vaciar("marcas", "combinadas");
		// Two hurdles variants share the event 60mv, so both compete for its single column; the
		// better 9.30 from the second variant is expected.
		insertar("combinadas", "combinada, eventoCombinada, ordenEvento, prueba, pruebaRanking, distancia, tabla, orden, formula, ordenConsulta",
				"Tetrathlon INF. FEM. PC", "60mv", 1, "60mv (0,762)", "60mv 0,762 PC", 60, "", 1, 7, "ASC",
				"Tetrathlon INF. FEM. PC", "60mv", 1, "60mv (0,76)", "60mv 0,76 PC", 60, "", 2, 7, "ASC",
				"Tetrathlon INF. FEM. PC", "Longitud", 3, "Longitud", "Longitud PC", 0, "LONGITUD_INF", 3, 0, "DESC");
		String columnas = "prueba, tipoInstalacion, marca, marcaReal, viento, nombre, fechaNac, categoria, fechaPrueba";
		// The longer 5.10 jump, with installation AL and wind 2.1, is not expected; the PC mark
		// 4.95 is used instead.
		insertar("marcas", columnas,
				"60mv 0,762 PC", "PC", 9.50, "9.50", "", "Lucía Gómez", "2006-04-02", "IF", "2018-02-01",
				"60mv 0,76 PC", "PC", 9.30, "9.30", "", "Lucía Gómez", "2006-04-02", "IF", "2018-03-01",
				"Longitud PC", "AL", 5.10, "5.10", "2.1", "Lucía Gómez", "2006-04-02", "IF", "2018-05-01",
				"Longitud PC", "PC", 4.95, "4.95", "", "Lucía Gómez", "2006-04-02", "IF", "2018-02-01");
		escribir("Tablas/Combinadas/LONGITUD_INF.txt", "5.00\t700", "4.90\t680", "4.80\t660");
		escribir("Atletas.txt", "Lucía Gómez;2006", "Sin Marcas;2006");
		File registro = new File("hoja-calculo.log");
		// Removing the log first keeps a file from an earlier run from satisfying the check at the
		// end.
		registro.delete();

		ObtenerMejoresMarcas.main(new String[0]);

		List<List<String>> filas = filas("Atletas.xlsx");
		assertEquals(Arrays.asList("Nombre", "Año", "60mv", "Puntos", "Longitud", "Puntos", "Total"), filas.get(0));
		// 4.95 lies between the 5.00 and 4.90 table lines and scores 680, and 848 + 680 gives the
		// 1528 total.
		assertEquals(Arrays.asList("Lucía Gómez", "2006", "9.30", "848", "4.95", "680", "1528"), filas.get(1));
		// An athlete without marks still gets every column, filled with zero marks, zero points
		// and a zero total.
		assertEquals(Arrays.asList("Sin Marcas", "2006", "0.00", "0", "0.00", "0", "0"), filas.get(2));
		// Waits up to 50 × 100 ms, five seconds, because the log may appear only after main
		// returns.
		for (int i = 0; i < 50 && !registro.exists(); i++) Thread.sleep(100);
		assertTrue(new String(Files.readAllBytes(registro.toPath()), "UTF-8").contains(new File("Atletas.xlsx").getAbsolutePath()));
	}
}
