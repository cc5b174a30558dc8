/*
 * Reads the first sheet of an athletics results workbook row by row, rebuilds each row as a list
 * of text values in the column order of encabezadoExcel, recalculates the points for each mark and
 * appends the row to a new workbook through Excel. Competition settings come once from the
 * competicion table, while each event's sex, scoring table and distance are looked up in the ligas
 * table on every call. main fixes the call order: the constructor opens the output and writes the
 * header, then configuracionCompeticion, then leerExcel, then cerrarExcel. The current event name
 * is carried from row to row: a column A cell with an underscore sets it for every following
 * athlete row until the next such cell.
 */
package solrilin;

import mileVik.Conversion;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import ranking.Excel;
import ranking.Funciones;
import ranking.MySQL;

/**
 * Holds the output workbook, the database connection and the competition settings that every
 * method shares; one instance serves one competition name.
 */
public class CorregirASPSolrilin2017 {

	/**
	 * Helper object used for hand-timing detection, mark-to-seconds conversion and age
	 * calculation.
	 */
	Funciones f = new Funciones();
	/**
	 * Every query in this class goes through this one connection object.
	 */
	MySQL mysql = new MySQL("combinadas");
	/**
	 * Output workbook, created in the constructor; it must be closed with cerrarExcel after
	 * leerExcel, as main does.
	 */
	Excel nuevoExcel;
		
	String competicion;					// nombre completo de la competición
	/**
	 * Text split by categoriasAutorizadas into space-separated CAT=N pairs.
	 */
	String categorias;
	int numAtletasPorPrueba;
	String fechaInicioMarca;			// inicio del periodo de validez de las marcas
	String fechaFinMarca;				// fin del periodo de validez de las marcas
	/**
	 * Parallel lists: entry i of categoriasAutorizadas goes with entry i of numPruebasAutorizadas,
	 * because both are filled in the same loop step.
	 */
	ArrayList<String> categoriasAutorizadas = new ArrayList<String> ();
	ArrayList<Integer> numPruebasAutorizadas = new ArrayList<Integer> ();
	
	String tipoTabla = "IAAF";			// tipo de tabla para puntuar por defecto
	/**
	 * When "SI", leerExcel reads columns E and G as dates and computes an age; otherwise column E
	 * is taken as a plain birth year.
	 */
	String esVeteranos = "NO";
	/**
	 * When "SI", puntuarPruebas takes the tablaUnica column instead of the per-installation
	 * tables.
	 */
	String tablaUnica = "NO";
	
	// metodo constructor 
	public CorregirASPSolrilin2017 (String competicion) throws IOException {
		this.competicion = competicion;
		nuevoExcel = new Excel ("solrilin/ligaPLata.xlsx");
		// The header is written first so that each row added later by leerExcel lines up under
		// these thirteen columns.
		nuevoExcel.incluirEncabezadoExcel(encabezadoExcel());
	}

	// función main
	public static void main(String[] args) throws IOException, SQLException, ParseException  {
		// The name must match the competicion column in both the competicion and ligas tables,
		// since every query filters on it.
		CorregirASPSolrilin2017 nuevoEstadillo = new CorregirASPSolrilin2017 ("Liga Absoluta");	// crea objeto para leer el estadillo
		nuevoEstadillo.configuracionCompeticion();
		nuevoEstadillo.leerExcel("solrilin/solrilinLigaPlata2019.xlsx");
		// The output is closed only after all rows have been added.
		nuevoEstadillo.nuevoExcel.cerrarExcel();
	}
	
	// función para establecer los parámetros de configuración de la competición
	public void configuracionCompeticion () throws SQLException  {
		// If several rows match, the loop keeps the last one; if none match, the fields stay null
		// and 0.
		ResultSet tabla = mysql.consultaMySQL("SELECT categorias, numAtletasPorPrueba, fechaInicioMarca, fechaFinMarca FROM competicion WHERE competicion='" + this.competicion + "'");
		while (tabla.next()) {
			categorias = tabla.getString(1);
			numAtletasPorPrueba = tabla.getInt(2);
			fechaInicioMarca = tabla.getString(3);
			fechaFinMarca = tabla.getString(4);
		}
	}
	
	// función para rellenar el arrayList de las categorías autorizadas
	public void categoriasAutorizadas (String catAut) {
		// Example: "SUB18=2 SUB20=3" gives categories [SUB18, SUB20] and counts [2, 3]; a token
		// without "=" throws ArrayIndexOutOfBoundsException, and a non-numeric count throws
		// NumberFormatException.
		String[] aux = catAut.split(" ");
		for (String cat : aux) {
			String[] aux2 = cat.split("=");
			categoriasAutorizadas.add(aux2[0]);
			numPruebasAutorizadas.add(Integer.parseInt(aux2[1]));
		}		
	}
	
	/**
	 * This order must match the order in which leerExcel appends values to datos, or the values
	 * land under the wrong headings.
	 */
	public ArrayList<String> encabezadoExcel() {
		ArrayList<String> datos = new ArrayList<String> ();
		datos.add("Prueba");
		datos.add("Marca");
		datos.add("PC");
		datos.add("Licencia");
		datos.add("Atleta");
		datos.add("Nac");
		datos.add("Año");
		datos.add("Club");
		datos.add("Fecha");
		datos.add("Lugar");
		datos.add("Sexo");
		datos.add("PuntosOriginal");
		datos.add("PuntosCalculados");
		return datos;
	}
	
	// funcion para obtener el sexo de la prueba
	public String obtenerSexo (String eventoRanking) throws SQLException {
		// The loop returns on its first pass, so only the first matching row counts; an event
		// missing from ligas for this competition gives "".
		ResultSet tabla = mysql.consultaMySQL("SELECT sexo FROM ligas WHERE competicion='" + this.competicion + "' AND pruebaRanking='" + eventoRanking + "'");
		while (tabla.next()) {
			return tabla.getString(1);
		}
		return "";
	}

	// funcion para obtener el tipo de tabla a aplicar
	public String obtenerTabla (String eventoRanking) throws SQLException {
		// Same pattern as obtenerSexo: first matching row, or "" when none.
		ResultSet tabla = mysql.consultaMySQL("SELECT tabla FROM ligas WHERE competicion='" + this.competicion + "' AND pruebaRanking='" + eventoRanking + "'");
		while (tabla.next()) {
			return tabla.getString(1);
		}
		return "";
	}
	
	// funcion para obtener la tabla de conversion a puntos para las pruebas de otra instalacion (AL o PC)
	public String obtenerTablaOtraInstalacion (String eventoRanking) throws SQLException {
		// Used by puntuarPruebas when the mark also lists the other installation.
		ResultSet tabla = mysql.consultaMySQL("SELECT tablaOtraInstalacion FROM ligas WHERE competicion='" + this.competicion + "' AND pruebaRanking='" + eventoRanking + "'");
		while (tabla.next()) {
			return tabla.getString(1);
		}
		return "";
	}
	
	// funcion para obtener la tabla unica para puntuar este evento
	public String obtenerTablaUnica (String eventoRanking) throws SQLException {
		// Read only when tablaUnica is "SI".
		ResultSet tabla = mysql.consultaMySQL("SELECT tablaUnica FROM ligas WHERE competicion='" + this.competicion + "' AND pruebaRanking='" + eventoRanking + "'");
		while (tabla.next()) {
			return tabla.getString(1);
		}
		return "";
	}
	
	/**
	 * Gets the points by adjusting hand-timed sprint marks, choosing a scoring table and sex from
	 * ligas, then passing them to Conversion. Callers in leerExcel only call it when
	 * distanciaEvento is not -1.
	 */
	public float puntuarPruebas (String marcaOriginal, float marcaAtleta, String eventoRanking, String otraInstalacion) throws SQLException {		
		int puntos;
		String manual = f.esManual(marcaOriginal);
		int distancia = distanciaEvento(eventoRanking);
		// Example: a hand-timed 200 with 21.50 s becomes 21.74 s, and a hand-timed 400 with 48.00
		// s becomes 48.14 s; events longer than 400 or with distance 0 are not adjusted.
		if (manual.equals("SI") && distancia <=400 && distancia != 0)  {		// marca manual
			if (distancia < 300) {				// marca manual y prueba inferior a 300m				
				marcaAtleta += 0.24;
			} else {							// marca manual y prueba de 300m a 400m				
				marcaAtleta += 0.14;
			}
		}	
		String tabla = obtenerTabla (eventoRanking);						// obtiene el tipo de tabla a aplicar
		// The single table takes precedence; only without it does a non-empty otraInstalacion
		// switch to the other-installation table.
		if (tablaUnica.equals("SI")) tabla = obtenerTablaUnica(eventoRanking);
		else if (!otraInstalacion.equals("")) { 							// el evento se disputa en AL y PC		
			tabla = obtenerTablaOtraInstalacion (eventoRanking);	// obtiene la tabla de puntuacion para la otra instalacion	
		}	
		String sexo = obtenerSexo (eventoRanking);							// obtiene el sexo de la prueba
		Conversion conversion = new Conversion (tabla, marcaAtleta, sexo);	
		puntos = conversion.obtenerPuntos();
		// The whole-number points are returned as a float; leerExcel truncates them back to int
		// when writing.
		return puntos;		
	}
	
	public int distanciaEvento (String eventoRanking) throws SQLException {
		// Filters by event only, not by competition, and takes the first row; -1 means the event
		// is not in ligas, which leerExcel uses to skip scoring.
		ResultSet tabla = mysql.consultaMySQL("SELECT distancia FROM ligas WHERE pruebaRanking='" + eventoRanking + "'");
		if (tabla.next()) return tabla.getInt(1);
		return -1;
	}
		
	public String instalacionEvento (String eventoRanking) throws SQLException {
		// Takes the last two characters, e.g. "200AL" gives "AL"; a name shorter than two
		// characters throws StringIndexOutOfBoundsException.
		String instalacion = eventoRanking.substring(eventoRanking.length() - 2, eventoRanking.length());
		return instalacion;
	}
	
	public String otraInstalacion (String eventoRanking) {
		// A "PC" suffix gives "AL"; any other suffix gives "PC", e.g. "200AL" gives "PC".
		String instalacion = eventoRanking.substring(eventoRanking.length() - 2, eventoRanking.length());
		if (instalacion.equals("PC")) return "AL";
		return "PC";
	}
	
	// función para obtener el club principal por si hay doble ficha
	public String obtenerClubPrincipal (String club) {
		// Keeps the text before the first parenthesis, e.g. "Club A (Club B)" gives "Club A " with
		// its trailing space.
		if (club.indexOf("(") != -1) return club.substring(0, club.indexOf("(")); 
		return club;
	}
	
	// funcion que lee el fichero Excel
	public void leerExcel (String archivo) throws IOException, SQLException, ParseException {
		
        FileInputStream file = new FileInputStream(archivo);

        //Get the workbook instance for XLSX file 
        XSSFWorkbook workbook = new XSSFWorkbook (file);
        
        //Get first sheet from the workbook
        XSSFSheet sheet = workbook.getSheetAt(0);
        
        // Declared outside the loop so the event set by a header row still applies to the athlete
        // rows after it.
        String eventoRanking = "";
        
        //Iterate through each rows from first sheet
        Iterator<Row> rowIterator = sheet.iterator();
        // The first five rows are skipped without checks; a sheet with fewer rows throws
        // NoSuchElementException.
        for (int i = 0; i < 5; i++) rowIterator.next();			// salta las cinco primeras filas
        while(rowIterator.hasNext()) {
            XSSFRow row = (XSSFRow) rowIterator.next();
            ArrayList<String> datos = new ArrayList<String> ();
            // Points stay 0 for rows that are not scored, and that 0 is what gets written in the
            // last column.
            float puntos = 0;
            int edad = 0;	
            String fechaPrueba = "";
            
            // Column G is read before column E so that the test date is known when the age is
            // computed from the birth date.
            XSSFCell celdaG = row.getCell(6);				// columna G
            if(celdaG != null) {   
                switch(celdaG.getCellType()) {
                	case Cell.CELL_TYPE_NUMERIC:  	
                		if (esVeteranos.equals("SI")) {
	    		            Date valorCelda = celdaG.getDateCellValue();
	    		            SimpleDateFormat format = new SimpleDateFormat ("dd/MM/yyyy");
		    	    		String dato = format.format(valorCelda);
		    	    		fechaPrueba = dato;				// convierte a formato string en formato dd/mm/yyyy
	    		    	}
                	break;
                }       
            }   
            
            XSSFCell celdaE = row.getCell(4);				// columna E
            if(celdaE != null) {   
                switch(celdaE.getCellType()) {
                   
                	case Cell.CELL_TYPE_NUMERIC:   
                		if (esVeteranos.equals("SI")) {
	    		            Date valorCelda = celdaE.getDateCellValue();
	    		            SimpleDateFormat format = new SimpleDateFormat ("dd/MM/yyyy");
		    	    		String dato = format.format(valorCelda);
		    	    		if (!fechaPrueba.equals("")) {
		    	    			// The age is only computed when a test date was found in column G.
		    	    			edad = f.edadConBarra (dato, fechaPrueba);		// calcula la edad para aplicar las marcas asociadas a las clases
		    	    			if (edad < 35) edad = 35;						// los menores de 35 se cuentan con 35
		    	    		}
	    		    	}
                	break;
                }       
            }  
            
            XSSFCell celdaA = row.getCell(0);						// Columna A 
            if (celdaA != null) {
            	switch (celdaA.getCellType()) {
            		case Cell.CELL_TYPE_STRING:            			
            			String valorCelda = celdaA.getStringCellValue();
            			// A header cell such as "200AL_Hombres" sets the event to "200AL" and adds
            			// nothing to datos for this column.
            			if (valorCelda.indexOf("_") != (-1)) {	
            				eventoRanking = valorCelda;
            				int aux = eventoRanking.indexOf("_");
            				eventoRanking = eventoRanking.substring(0,aux);
            			} else {
            				// Cells reading "Marca" are repeated column titles and add nothing.
            				if (!valorCelda.equals("Marca")) {
	            				// Drops the first character before the mark is parsed.
	            				valorCelda = valorCelda.substring(1, valorCelda.length());	// quita el primer caracter
	            				datos.add(eventoRanking);
	            				String otraInstalacion = otraInstalacion(eventoRanking);
	            				// Example for event "200AL": "21,50 - PC" gives aux 5, mark
	            				// "21.50" and a PC column of "PC".
	            				int aux = valorCelda.indexOf(" - " + otraInstalacion);		// esta en las dos instalaciones   				
	            				if (aux != -1) {											// el evento se disputa en las dos instalaciones
	            					String marca = valorCelda.substring(0, aux);
	            					marca = marca.replaceAll(",", ".");							// cambia las comas por puntos
	            					String pc = valorCelda.substring(aux + 3, valorCelda.length());
	            					datos.add(marca);
	            					datos.add(pc);
	            					// Scoring runs only when ligas has a distance for the event.
	            					if (distanciaEvento(eventoRanking) != -1) {
		            					float segundos = f.aSegundosCentesimas (marca);
		            					puntos = puntuarPruebas (marca, segundos, eventoRanking, otraInstalacion);
	            					}
	            				} else {													
	            					// Here the Marca column keeps the original comma text; only
	            					// the copy passed on for scoring has commas replaced.
	            					datos.add(valorCelda);
	            					valorCelda = valorCelda.replaceAll(",", ".");				// cambia las comas por puntos	  
	            					// An empty PC value keeps the later columns aligned with the
	            					// header.
	            					datos.add("");
	            					if (distanciaEvento(eventoRanking) != -1) {
	            						float segundos = f.aSegundosCentesimas (valorCelda);
	            						puntos = puntuarPruebas (valorCelda, segundos, eventoRanking, "");
	            					}
	            				}
            				}
            			}
            		break;
            		// A blank column A still adds event, mark and PC placeholders so the row stays
            		// aligned.
            		case Cell.CELL_TYPE_BLANK:
            			datos.add(eventoRanking);
            			datos.add("");
            			datos.add("");
            		break;
            	}
            }
                        
            XSSFCell celdaB = row.getCell(1);						// Columna B
            if (celdaB != null) {
            	switch (celdaB.getCellType()) {
            		case Cell.CELL_TYPE_STRING: 
            			String valorCelda = celdaB.getStringCellValue();
            			// Repeated header rows are recognised by their column titles and add
            			// nothing for that column.
            			if (!valorCelda.equals("N\u00ba Licencia")) datos.add(valorCelda);	
            		break;
            		case Cell.CELL_TYPE_BLANK:  
            			datos.add ("");           			
            		break;
            	}
            }
                        
            XSSFCell celdaC = row.getCell(2);							// Columna C
            if (celdaC != null) {
            	switch (celdaC.getCellType()) {
            		case Cell.CELL_TYPE_STRING: 
            			String valorCelda = celdaC.getStringCellValue();
            			if (!valorCelda.equals("Nombre")) datos.add (valorCelda);
            		break;             			
            	}
            }
            
            XSSFCell celdaD = row.getCell(3);							// Columna D
            if (celdaD != null) {
            	switch (celdaD.getCellType()) {
            		case Cell.CELL_TYPE_STRING: 
            			String valorCelda = celdaD.getStringCellValue();
            			if (!valorCelda.equals("Nac")) datos.add(valorCelda);
            		break;            		
            	}
            }
            
            // Second pass over column E: a birth year when esVeteranos is not "SI", otherwise the
            // full date; a text cell becomes an empty value.
            celdaE = row.getCell(4);						// Columna E
            if (celdaE != null) {
            	switch (celdaE.getCellType()) {
            		case Cell.CELL_TYPE_NUMERIC:                
            			if (!esVeteranos.equals("SI")) {
	            			double valorCelda = celdaE.getNumericCellValue();
	            			// Example: 1998.0 becomes "1998".
	            			int ano = (int) valorCelda;
	            			datos.add(String.valueOf(ano));
            			} 
            			else {
		            		Date valorCelda = celdaE.getDateCellValue();
		            		SimpleDateFormat format = new SimpleDateFormat ("dd/MM/yyyy");
		            		String dato = format.format(valorCelda);
		            		datos.add(dato);	
            			}
            		break;    
            		case Cell.CELL_TYPE_STRING:
            			datos.add("");	
            		break;
            	}
            }
            
            XSSFCell celdaF = row.getCell(5);							// Columna F
            if (celdaF != null) {
            	switch (celdaF.getCellType()) {
            		case Cell.CELL_TYPE_STRING: 
            			String valorCelda = celdaF.getStringCellValue();
            			if (!valorCelda.equals("Club")) {
	            			// Keeps only the main club when the cell lists a second one in
	            			// parentheses.
	            			valorCelda=obtenerClubPrincipal(valorCelda);						      			
	            			datos.add(valorCelda);
            			}
            		break;            	
            	}
            }
            
            celdaG = row.getCell(6);						// Columna G
            if (celdaG != null) {
            	switch (celdaG.getCellType()) {
            		case Cell.CELL_TYPE_NUMERIC:  
            			// Example: a date cell becomes text like "05/06/2019" in dd/MM/yyyy form.
            			Date valorCelda = celdaG.getDateCellValue();
            			SimpleDateFormat format = new SimpleDateFormat ("dd/MM/yyyy");
            			String dato = format.format(valorCelda);
            			datos.add(dato);
            		break;
            		case Cell.CELL_TYPE_STRING: 
            			datos.add("");
            		break;
            		case Cell.CELL_TYPE_BLANK:
            			datos.add("");
            		break;
            	}            	
            }
            
            XSSFCell celdaH = row.getCell(7);						// Columna H
            if (celdaH != null) {
            	switch (celdaH.getCellType()) {
            		case Cell.CELL_TYPE_STRING: 
            			String valorCelda = celdaH.getStringCellValue();
            			if (!valorCelda.equals("Lugar")) datos.add(valorCelda);            			
            		break; 
            		case Cell.CELL_TYPE_BLANK:
            			datos.add("");
            		break;
            	}
            }
            
            // Sex is looked up for every row, header rows included; an unknown event gives "".
            String sexo = obtenerSexo (eventoRanking);
            datos.add(sexo);
            
            XSSFCell celdaI = row.getCell(8);						// Columna I
            if (celdaI != null) {
            	switch (celdaI.getCellType()) {
            		case Cell.CELL_TYPE_NUMERIC: 
            			double valorCelda = celdaI.getNumericCellValue();
            			// The original points are truncated to an int, e.g. 812.0 becomes "812".
            			datos.add(String.valueOf((int) valorCelda));
            		break; 
            		case Cell.CELL_TYPE_STRING:
            			datos.add("");
            		break;
            		case Cell.CELL_TYPE_BLANK:
            			datos.add("");
            		break;
            	}
            }  
            
            // Recalculated points go last, matching the PuntosCalculados header.
            datos.add(String.valueOf((int) puntos));
                        
            // Every row read after the first five is appended, with whatever values it collected.
            nuevoExcel.incluirExcel(datos);
        }
        // The input workbook is closed only after every row has been processed.
        workbook.close();       
	}
	
}
