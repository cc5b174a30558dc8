package ranking;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Test helpers: rows in the combinadas database, files in the working folder (target/trabajo)
 * and the cells of a written workbook.
 */
public class DatosPrueba {

	public static Connection conexion() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost/combinadas", "root", "");
	}

	public static void vaciar(String... tablas) throws SQLException {
		try (Connection c = conexion(); Statement s = c.createStatement()) {
			for (String tabla : tablas) s.executeUpdate("DELETE FROM " + tabla);
		}
	}

	/** Inserts one row for each run of as many values as there are columns. */
	public static void insertar(String tabla, String columnas, Object... valores) throws SQLException {
		int n = columnas.split(",").length;
		String sql = "INSERT INTO " + tabla + " (" + columnas + ") VALUES (" + String.join(",", Collections.nCopies(n, "?")) + ")";
		try (Connection c = conexion(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i % n + 1, valores[i]);
				if (i % n == n - 1) ps.executeUpdate();
			}
		}
	}

	/** The first column of every row the query gives. */
	public static List<String> columna(String sql) throws SQLException {
		List<String> lista = new ArrayList<String>();
		try (Connection c = conexion(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			while (rs.next()) lista.add(rs.getString(1));
		}
		return lista;
	}

	public static void escribir(String ruta, String... lineas) throws Exception {
		Path archivo = Paths.get(ruta);
		if (archivo.getParent() != null) Files.createDirectories(archivo.getParent());
		Files.write(archivo, Arrays.asList(lineas), StandardCharsets.UTF_8);
	}

	/** Each row of the workbook's first sheet as the text its cells show, "·" for a missing cell. */
	public static List<List<String>> filas(String ruta) throws Exception {
		List<List<String>> filas = new ArrayList<List<String>>();
		DataFormatter formato = new DataFormatter();
		try (Workbook wb = WorkbookFactory.create(new File(ruta))) {
			Sheet hoja = wb.getSheetAt(0);
			for (Row row : hoja) {
				List<String> celdas = new ArrayList<String>();
				for (int i = 0; i < row.getLastCellNum(); i++) {
					celdas.add(row.getCell(i) == null ? "·" : formato.formatCellValue(row.getCell(i)));
				}
				filas.add(celdas);
			}
		}
		return filas;
	}
}
