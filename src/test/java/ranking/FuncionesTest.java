/*
 * Unit tests for the Funciones helpers: time text to numbers and back, dates and ages, small text
 * checks, a race's split list from the parciales table, and the check for a running control
 * program.
 */
package ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FuncionesTest {

	Funciones f = new Funciones();

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void convierteTiempos() {
		// 1:02:03.450 is 3723 seconds plus 450 ms; aSegundos needs a colon, so 123 gives 0, and
		// aSegundosCentesimas gives 0 for a text with hours.
		assertEquals(3723450, f.aMili("1:02:03.450"));
		assertEquals(307, f.aSegundos("5:07"));
		assertEquals(727, f.aSegundos("12:07"));
		assertEquals(3723, f.aSegundos("1:02:03"));
		assertEquals(0, f.aSegundos("123"));
		assertEquals(9.85f, f.aSegundosCentesimas("9,85"), 0.001);
		assertEquals(62.5f, f.aSegundosCentesimas("01:02.5"), 0.001);
		assertEquals(0, f.aSegundosCentesimas("1:02:03.4"), 0);
		// 59001 ms shows as 1:00, so the extra millisecond rounds up to a full minute; ritmo(3000,
		// 10) is 300 per unit, shown as 5:00.
		assertEquals("1:00", f.milliSecsToTime(59001));
		assertEquals("1:02:03", f.milliSecsToTime(3723000));
		assertEquals("5:00", f.ritmo(3000, 10));
	}

	@Test
	public void marcasDoubleLeeCadaFormato() {
		assertEquals(630, f.marcasDouble("10:30"), 0.001);
		assertEquals(62.5, f.marcasDouble("1:02.5"), 0.001);
		assertEquals(62.35, f.marcasDouble("1:02.35"), 0.001);
		assertEquals(62.5, f.marcasDouble("01:02.5"), 0.001);
		assertEquals(3723, f.marcasDouble("1:02:03"), 0.001);
		assertEquals(750.45, f.marcasDouble("12:30.45"), 0.001);
		// Two colons usually mean hours, as 10:20:30 → 37230, but 25:30:12 gives 1530, that is 25
		// minutes 30 seconds; a doubled colon gives 0.
		assertEquals(37230, f.marcasDouble("10:20:30"), 0.001);
		assertEquals(1530, f.marcasDouble("25:30:12"), 0.001);
		assertEquals(3723.45, f.marcasDouble("1:02:03.45"), 0.001);
		// A comma works as the decimal point, and trailing unit text is ignored.
		assertEquals(10.52, f.marcasDouble("10,52 s"), 0.001);
		assertEquals(0, f.marcasDouble("1::02"), 0);
	}

	@Test
	public void fechasYEdades() {
		// Ages count whole years only, so the day before the birthday still gives 19.
		assertEquals(19, f.edad("2000-05-10", "2020-05-09"));
		assertEquals(20, f.edad("2000-05-10", "2020-05-10"));
		assertEquals(19, f.edad("2000-05-10", "2020-04-30"));
		// edadConBarra reads day/month/year dates.
		assertEquals(19, f.edadConBarra("10/05/2000", "09/05/2020"));
		assertEquals(20, f.edadConBarra("10/05/2000", "10/06/2020"));
		assertEquals("07/03/2019", f.fechaEspana("2019-03-07"));
		assertEquals(2019, f.calcularAno("2019-03-07"));
		assertEquals(3, f.calcularMes("2019-03-07"));
		assertEquals(7, f.calcularDia("2019-03-07"));
	}

	@Test
	public void textos() {
		assertEquals(3, f.digitosDecimal("12.345"));
		// A text with no decimal point still reports 2 digits.
		assertEquals(2, f.digitosDecimal("12"));
		// One decimal digit gives SI and two give NO.
		assertEquals("SI", f.esManual("10.5"));
		assertEquals("NO", f.esManual("10.52"));
		assertTrue(f.esPC("200m PC"));
		assertFalse(f.esPC("200m AL"));
		// Only a separate PC suffix counts; PCxPC, which starts and ends with PC, does not.
		assertFalse(f.esPC("PCxPC"));
		// A single quote is escaped with a backslash, and backslashes in a path become forward
		// slashes.
		assertEquals("O\\'Brien", f.quitarComilla("O'Brien"));
		assertEquals("Ana", f.quitarComilla("Ana"));
		assertEquals("C:/Users/ana/a.xlsx", f.quitarBackslash("C:\\Users\\ana\\a.xlsx"));
	}

	@Test
	public void parcialesDeUnaCarrera() throws Exception {
		vaciar("parciales");
		insertar("parciales", "carrera, columna, distancia",
				"Maraton", "K10", 10000,
				"Maraton", "K21", 21097,
				"Carrera d'Or", "K5", 5000);

		// Each split comes as column-distance, only for the named race and in this order; a race
		// name with an apostrophe still matches.
		assertEquals(Arrays.asList("K10-10000", "K21-21097"), f.parciales("combinadas", "Maraton"));
		assertEquals(Arrays.asList("K5-5000"), f.parciales("combinadas", "Carrera d'Or"));
	}

	@Test
	public void xamppBuscaSuProcesoEnTasklist() throws Exception {
		// Before the program is started the check must be false.
		assertFalse(f.XAMPP());

		File programa = new File(carpeta.getRoot(), "xampp-control.exe");
		// A copy of sleep under the expected executable name runs for 60 seconds; destroying it in
		// finally stops it from outliving the test even when the assertion fails.
		Files.copy(new File("/bin/sleep").toPath(), programa.toPath());
		programa.setExecutable(true);
		Process xampp = new ProcessBuilder(programa.getPath(), "60").start();
		try {
			assertTrue(f.XAMPP());
		} finally {
			xampp.destroy();
		}
	}
}
