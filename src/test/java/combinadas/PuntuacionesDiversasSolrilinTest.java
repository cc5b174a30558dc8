/*
 * Scores single marks with PuntuacionesDiversasSolrilin. The event and coefficient files are
 * written once for the whole class and cover four cases: a points table, an age table, a plain
 * formula, and a formula applied to a mark adjusted by a category coefficient.
 */
package combinadas;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.escribir;

import org.junit.BeforeClass;
import org.junit.Test;

public class PuntuacionesDiversasSolrilinTest {

	@BeforeClass
	public static void configuracion() throws Exception {
		// One semicolon-separated line per event; Peso has an empty table field and is expected to
		// be scored by a formula.
		escribir("configuracion/configuracion_eventos.txt",
				"Liga Veteranos;100m;100;TABLA_100;0;ASC",
				"Liga Veteranos;Longitud;0;LONGITUD_VET;0;DESC",
				"Liga Veteranos;Peso;0;;2;DESC",
				"Liga Veteranos;Peso VET;0;VET_COMB;2;DESC");
		escribir("configuracion/coef_comb_vet.txt",
				"Liga Veteranos;M-45;Peso VET;1.1",
				"Liga Veteranos;M-50;Peso VET;1.25",
				"Liga Veteranos;M-55;Peso VET;1.5");
		escribir("Tablas/Solrilin/TABLA_100.txt", "10.00\t1000", "10.10\t990", "10.20\t980");
		escribir("Tablas/Solrilin/LONGITUD_VET.txt", "50\t6.00", "51\t5.90", "52\t5.80");
	}

	float puntos(String evento, float marca, String manual, String catVet, String ligaVet, int edad) throws Exception {
		return new PuntuacionesDiversasSolrilin("Liga Veteranos", evento, 0, marca, manual, catVet, ligaVet, edad).puntos("Solrilin");
	}

	@Test
	public void puntuaPorTablaPorEdadYPorFormula() throws Exception {
		assertEquals(990, puntos("100m", 9.81f, "SI", "", "NO", 0), 0);
		// With age 51 the table line gives 5.90, and the expected 84.75 equals 5.00 / 5.90 × 100
		// to two places; age 60 has no line and scores 0.
		assertEquals(84.75f, puntos("Longitud", 5.00f, "NO", "", "SI", 51), 0.001);
		assertEquals(0, puntos("Longitud", 5.00f, "NO", "", "SI", 60), 0);
		assertEquals((int) (56.0211 * Math.pow(10.0 - 1.5, 1.05)), puntos("Peso", 10.0f, "NO", "", "NO", 0), 0);
		// The M-50 coefficient 1.25 turns the 8.0 mark into 10.0, the value the expected formula
		// starts from.
		assertEquals((int) (12.91 * Math.pow(10.0 - 4.0, 1.1)), puntos("Peso VET", 8.0f, "NO", "M-50", "NO", 0), 0);
	}
}
