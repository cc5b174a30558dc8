/*
 * Builds a sheet shaped like the league's export, runs CorregirASPSolrilin2017.main and checks the
 * rebuilt sheet in solrilin/ligaPLata.xlsx. Each mark becomes one row with the event, the cleaned
 * mark, a PC flag, athlete data, the main club, the date, the sex, and both the original and the
 * recomputed points. A second test calls the club and installation helpers directly.
 */
package solrilin;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.filas;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class CorregirASPSolrilin2017Test {

	/** The league's exported sheet: five title rows, then the event's row and its marks. */
	void hojaDeLaLiga(Object[][] filas) throws Exception {
		new File("solrilin").mkdirs();
		// The workbook goes to the path that main, run without arguments, is expected to read.
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream salida = new FileOutputStream("solrilin/solrilinLigaPlata2019.xlsx")) {
			Sheet hoja = wb.createSheet();
			// Date cells need a date format so they read back as dates rather than plain numbers.
			CellStyle fecha = wb.createCellStyle();
			fecha.setDataFormat(wb.createDataFormat().getFormat("dd/MM/yyyy"));
			// Five filler rows sit above the data, so the event row lands at row 5.
			for (int i = 0; i < 5; i++) hoja.createRow(i).createCell(0).setCellValue("Liga Plata 2019");
			for (int i = 0; i < filas.length; i++) {
				Row row = hoja.createRow(i + 5);
				for (int j = 0; j < filas[i].length; j++) {
					Cell celda = row.createCell(j);
					// Strings and Integers are written as such, and any other value is cast to
					// Date, so each cell must be one of these three types.
					if (filas[i][j] instanceof String) celda.setCellValue((String) filas[i][j]);
					else if (filas[i][j] instanceof Integer) celda.setCellValue((Integer) filas[i][j]);
					else {
						celda.setCellValue((Date) filas[i][j]);
						celda.setCellStyle(fecha);
					}
				}
			}
			wb.write(salida);
		}
	}

	@Test
	public void repuntuaCadaMarcaDeLaHoja() throws Exception {
		// The league row maps 200m to the 200m table and, for the other installation, to 200m PC.
		vaciar("competicion", "ligas");
		insertar("competicion", "competicion, sexo, categorias, numAtletasPorPrueba, fechaInicioMarca, fechaFinMarca",
				"Liga Absoluta", "M", "SM=3", 2, "2018-11-01", "2019-10-31");
		insertar("ligas", "competicion, evento, pruebaRanking, distancia, tabla, tablaOtraInstalacion, sexo",
				"Liga Absoluta", "200m", "200m AL", 200, "200m", "200m PC", "M");
		hojaDeLaLiga(new Object[][] {
			{"200m AL_Hombres"},
			{" 21,50", "12345", "Juan Pérez", "ESP", 1995, "CLUB A (CLUB B)", new GregorianCalendar(2019, 2, 7).getTime(), "Madrid", 990},
			{" 21,50 - PC", "12346", "Pedro Ruiz", "ESP", 1996, "CLUB A", new GregorianCalendar(2019, 1, 2).getTime(), "Valencia", 1050},
			{" 21.5", "12347", "Luis Gil", "ESP", 1997, "CLUB A", new GregorianCalendar(2019, 3, 4).getTime(), "Leganés", 960}});

		// GregorianCalendar months start at 0, so (2019, 2, 7) is 7 March, shown as 07/03/2019.
		CorregirASPSolrilin2017.main(new String[0]);

		List<List<String>> filas = filas("solrilin/ligaPLata.xlsx");
		assertEquals(Arrays.asList("Prueba", "Marca", "PC", "Licencia", "Atleta", "Nac", "Año", "Club", "Fecha", "Lugar", "Sexo", "PuntosOriginal", "PuntosCalculados"), filas.get(0));
		// The first mark loses its leading space but keeps its comma, and the club is cut before
		// the parenthesis with the trailing space kept; 995 is the recomputed score next to the
		// sheet's 990.
		assertEquals(Arrays.asList("200m AL", "21,50", "", "12345", "Juan Pérez", "ESP", "1995", "CLUB A ", "07/03/2019", "Madrid", "M", "990", "995"), filas.get(2));
		// The - PC suffix becomes the PC flag and the mark is rewritten as 21.50; the same time
		// scores 1059 instead of 995, so the PC table is used.
		assertEquals(Arrays.asList("200m AL", "21.50", "PC", "12346", "Pedro Ruiz", "ESP", "1996", "CLUB A", "02/02/2019", "Valencia", "M", "1050", "1059"), filas.get(3));
		// Row 1 is not checked; the marks start at row 2.
		assertEquals(Arrays.asList("200m AL", "21.5", "", "12347", "Luis Gil", "ESP", "1997", "CLUB A", "04/04/2019", "Leganés", "M", "960", "961"), filas.get(4));
	}

	@Test
	public void clubPrincipalYOtraInstalacion() throws Exception {
		CorregirASPSolrilin2017 c = new CorregirASPSolrilin2017("Liga Absoluta");
		// Only the text before the parenthesis is kept, trailing space included, and a club
		// without a parenthesis comes back unchanged.
		assertEquals("CLUB A ", c.obtenerClubPrincipal("CLUB A (CLUB B)"));
		assertEquals("CLUB A", c.obtenerClubPrincipal("CLUB A"));
		// The installation suffix is swapped, PC for AL and AL for PC.
		assertEquals("AL", c.otraInstalacion("200m PC"));
		assertEquals("PC", c.otraInstalacion("200m AL"));
	}
}
