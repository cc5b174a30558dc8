/*
 * Builds the whole club estadillo from seeded competition, league, licence and marks rows and
 * checks its exact rows. It then tests the query text builder and the manual time addition on
 * their own.
 */
package solrilin;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.filas;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SolrilinTest {

	@Test
	public void estadilloConLaMejorMarcaValidaDeCadaAtletaDelClub() throws Exception {
		vaciar("marcas", "licencias", "competicion", "ligas");
		insertar("competicion", "competicion, sexo, categorias, numAtletasPorPrueba, fechaInicioMarca, fechaFinMarca",
				"Liga Absoluta", "M", "SM=3 SF=3", 2, "2018-11-01", "2019-10-31");
		insertar("ligas", "competicion, evento, pruebaRanking, distancia, tabla, sexo",
				"Liga Absoluta", "100m", "100m AL", 100, "100m", "M",
				"Liga Absoluta", "Longitud", "Longitud AL", 0, "Longitud", "M");
		insertar("licencias", "nombre, fechaNac, categoria, licencia, club",
				"Juan Pérez", "1995-04-02", "SM", "M-101", "ATLETISMO LEGANES",
				"Pedro Ruiz", "1996-05-03", "SM", "M-102", "ATLETISMO LEGANES",
				"Luis Gil", "1990-01-01", "VM", "M-103", "ATLETISMO LEGANES",
				"Miguel O'Donnell", "1994-02-02", "SM", "M-104", "ATLETISMO LEGANES",
				"Otro Club", "1995-01-01", "SM", "M-900", "OTRO CLUB");
		String columnas = "prueba, marca, marcaReal, manual, viento, nombre, fechaNac, categoria, club, lugarPrueba, fechaPrueba";
		// For the first athlete, the faster 10.40 with wind 2.5 and the 10.30 dated before the
		// start are both skipped, so 10.52 is the kept 100m mark.
		insertar("marcas", columnas,
				"100m AL", 10.52, "10.52", "NO", "1.5", "Juan Pérez", "1995-04-02", "SM", "ATLETISMO LEGANES", "Madrid", "2019-03-07",
				"100m AL", 10.40, "10.40", "NO", "2.5", "Juan Pérez", "1995-04-02", "SM", "ATLETISMO LEGANES", "Getafe", "2019-04-07",
				"100m AL", 10.60, "10.60", "NO", "0.0", "Juan Pérez", "1995-04-02", "SM", "ATLETISMO LEGANES", "Getafe", "2019-05-07",
				"100m AL", 10.30, "10.30", "NO", "0.0", "Juan Pérez", "1995-04-02", "SM", "ATLETISMO LEGANES", "Getafe", "2018-05-07",
				"100m AL", 10.8, "10.8", "SI", "0.0", "Pedro Ruiz", "1996-05-03", "SM", "ATLETISMO LEGANES", "Leganés", "2019-05-07",
				"100m AL", 10.0, "10.0", "SI", "0.0", "Luis Gil", "1990-01-01", "VM", "ATLETISMO LEGANES", "Leganés", "2019-05-07",
				"Longitud AL", 7.10, "7.10", "NO", "1.0", "Juan Pérez", "1995-04-02", "SM", "ATLETISMO LEGANES", "Madrid", "2019-06-01",
				"Longitud AL", 6.90, "6.90", "NO", "0.0", "Miguel O'Donnell", "1994-02-02", "SM", "ATLETISMO LEGANES", "L'Hospitalet", "2019-06-02",
				"100m AL", 10.10, "10.10", "NO", "0.5", "Otro Club", "1995-01-01", "SM", "OTRO CLUB", "Madrid", "2019-03-07");

		// Apostrophes in a name and in a place must pass through the queries, as the rows that
		// contain them show.
		Solrilin.main(new String[0]);

		// Rows come in event order, one per athlete, with the mark text as stored, the date as
		// dd/MM/yyyy and the computed points.
		assertEquals(Arrays.asList(
				Arrays.asList("Prueba", "Prueba Ranking", "Marca", "Atleta", "Lugar", "Fecha", "Categoria", "Puntos"),
				Arrays.asList("100m", "100m AL", "10.52", "Juan Pérez", "Madrid", "07/03/2019", "SM", "1034"),
				Arrays.asList("100m", "100m AL", "10.8", "Pedro Ruiz", "Leganés", "07/05/2019", "SM", "874"),
				Arrays.asList("Longitud", "Longitud AL", "7.10", "Juan Pérez", "Madrid", "01/06/2019", "SM", "943"),
				Arrays.asList("Longitud", "Longitud AL", "6.90", "Miguel O'Donnell", "L'Hospitalet", "02/06/2019", "SM", "901")),
				filas("estadillo_ATLETISMO LEGANES.xlsx"));
	}

	@Test
	public void reglasDeLaConsulta() throws Exception {
		Solrilin s = new Solrilin("Liga Absoluta", "ATLETISMO LEGANES");
		// A single value gives a bare condition with spaces around it; several values are joined
		// with OR inside parentheses, followed by a trailing space.
		assertEquals(" prueba='100m AL' ", s.consultaArraysList(new ArrayList<String>(Arrays.asList("100m AL")), "prueba"));
		assertEquals("( prueba='100m AL' OR prueba='200m AL' OR prueba='Longitud AL' ) ",
				s.consultaArraysList(new ArrayList<String>(Arrays.asList("100m AL", "200m AL", "Longitud AL")), "prueba"));

		// The hand-time addition is 0.24 at 200 m, 0.14 at 400 m and nothing at 800 m; NO leaves
		// the mark unchanged.
		assertEquals(10.24f, s.esManual(10.0f, "SI", 200), 0.001);
		assertEquals(50.14f, s.esManual(50.0f, "SI", 400), 0.001);
		assertEquals(120.0f, s.esManual(120.0f, "SI", 800), 0.001);
		assertEquals(10.0f, s.esManual(10.0f, "NO", 100), 0.001);
	}
}
