/*
 * Tests PuntuacionesDiversas three ways: points for a mark from a table file, the mark for a
 * points value read back from the same table, and veteran coefficients from coef_comb_vet applied
 * before a formula. Both helpers set the public tabla field after construction, so the test
 * chooses the file name.
 */
package combinadas;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.escribir;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import org.junit.Test;

public class PuntuacionesDiversasTest {

	int puntosPorTabla(float marca, int distancia, String manual, String orden) throws Exception {
		PuntuacionesDiversas p = new PuntuacionesDiversas(marca, distancia, manual, orden);
		p.tabla = "TABLA_PRUEBA";
		// Passing Pruebas makes puntos read Tablas/Pruebas/TABLA_PRUEBA.txt, the file the tests
		// write.
		return p.puntos("Pruebas");
	}

	@Test
	public void tablaEntreDosLineasYSumaManual() throws Exception {
		escribir("Tablas/Pruebas/TABLA_PRUEBA.txt", "10.00\t1000", "10.10\t990", "10.20\t980");
		// In an ASC table a mark between two lines takes the later, lower score: 10.05 lies past
		// 10.00 and gets 990, and 10.30, past the last line, gets 0.
		assertEquals(1000, puntosPorTabla(10.00f, 100, "NO", "ASC"));
		assertEquals(990, puntosPorTabla(10.05f, 100, "NO", "ASC"));
		// The manual addition depends on distance: at 100 it moves 9.90 beyond 10.10 for 980,
		// while at 300 it moves 9.96 only past 10.00 for 990.
		assertEquals(980, puntosPorTabla(9.90f, 100, "SI", "ASC"));
		assertEquals(990, puntosPorTabla(9.96f, 300, "SI", "ASC"));
		assertEquals(0, puntosPorTabla(10.30f, 100, "NO", "ASC"));

		escribir("Tablas/Pruebas/TABLA_PRUEBA.txt", "7.00\t900", "6.90\t880", "6.80\t860");
		// In a DESC table 6.95 sits between 7.00 and 6.90 and takes 880; 6.70, below the last
		// line, takes 0.
		assertEquals(880, puntosPorTabla(6.95f, 0, "NO", "DESC"));
		assertEquals(0, puntosPorTabla(6.70f, 0, "NO", "DESC"));
	}

	float marcaPorPuntos(float puntos, String orden) {
		PuntuacionesDiversas p = new PuntuacionesDiversas(puntos, orden);
		p.tabla = "TABLA_PRUEBA";
		// Unlike puntos, this method takes the folder path itself, trailing slash included.
		return p.marcaPorPuntosPorTabla("Tablas/Pruebas/");
	}

	@Test
	public void marcaPorPuntosPorTabla() throws Exception {
		escribir("Tablas/Pruebas/TABLA_PRUEBA.txt", "10.00\t1000", "10.10\t990", "10.20\t980");
		// 995 lies between the 1000 and 990 lines and returns the 990 line's 10.10; 970 is below
		// every line and returns 0.
		assertEquals(10.10f, marcaPorPuntos(995, "ASC"), 0.001);
		assertEquals(10.20f, marcaPorPuntos(980, "ASC"), 0.001);
		assertEquals(0f, marcaPorPuntos(970, "ASC"), 0);

		escribir("Tablas/Pruebas/TABLA_PRUEBA.txt", "6.80\t860", "6.90\t880", "7.00\t900");
		// With this file listed from low to high points, 870 returns the 880 line's 6.90.
		assertEquals(6.90f, marcaPorPuntos(870, "DESC"), 0.001);
	}

	@Test
	public void coeficienteDeVeteranos() throws Exception {
		// Both tables are emptied so that only the rows inserted here can supply the event
		// settings and coefficients.
		vaciar("combinadas", "coef_comb_vet");
		insertar("combinadas", "combinada, eventoCombinada, ordenEvento, prueba, pruebaRanking, distancia, tabla, orden, formula, ordenConsulta",
				"Pentathlon VET", "Peso", 1, "Peso", "Peso VET", 0, "VET_COMB", 1, 5, "DESC",
				"Pentathlon VET", "60m", 3, "60m", "60m VET", 60, "VET_COMB", 2, 3, "ASC");
		insertar("coef_comb_vet", "catVet, evento, coef", "M-50", "Peso VET", 1.25, "M-55", "Peso VET", 1.5, "M-50", "60m VET", 0.9);

		PuntuacionesDiversas p = new PuntuacionesDiversas("combinadas", "Pentathlon VET", "combinadas", "Peso VET", 0, 8.0f, "NO", "M-50");
		assertEquals((int) (51.39 * Math.pow(10.0 - 1.5, 1.05)), p.puntos("Combinadas"));
		// M-30 has no coefficient row, so the 8.0 mark enters the formula unchanged; with M-50 it
		// became 8.0 × 1.25 = 10.0.
		p = new PuntuacionesDiversas("combinadas", "Pentathlon VET", "combinadas", "Peso VET", 0, 8.0f, "NO", "M-30");
		assertEquals((int) (51.39 * Math.pow(8.0 - 1.5, 1.05)), p.puntos("Combinadas"));
		// A mano: 8.0 + 0.24 una sola vez, luego el coeficiente: 8.24 * 0.9 = 7.42.
		p = new PuntuacionesDiversas("combinadas", "Pentathlon VET", "combinadas", "60m VET", 60, 8.0f, "SI", "M-50");
		assertEquals((int) (58.015 * Math.pow(11.5 - 7.42, 1.81)), p.puntos("Combinadas"));
	}
}
