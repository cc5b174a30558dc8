/*
 * Builds an Excel sheet with each listed athlete's best mark and points in every discipline of one
 * combined event, taken within a date range. leerArchivo first fills the parallel discipline lists
 * through buscarPruebas and writes the header through encabezado. It then reads "name;year" lines
 * and runs one marks query per discipline for each athlete, writing into the row's columns. Each
 * mark goes to the column given by the discipline's orden. cerrarExcel must be called last,
 * because it writes the workbook to disk and closes it.
 */
package combinadas;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import ranking.Funciones;
import ranking.MySQL;

public class ObtenerMarcas {

	public Funciones f=new Funciones();
	public MySQL mysql;
	/**
	 * prueba, pruebaRanking and the tabla* lists are parallel: index i in each holds one row of
	 * the combinadas table, in ascending orden.
	 */
	public ArrayList<String> prueba;
	public ArrayList<String> pruebaRanking;
	public ArrayList<Integer> tablaDistancia;
	public ArrayList<String> tablaPuntuacion;
	public ArrayList<Integer> tablaOrden;
	public ArrayList<Integer> tablaFormula;
	public ArrayList<String> tablaOrdenConsulta, tablaCategoriaVet;
	public String combinada, fechaInicio, fechaFin;
	
	/**
	 * One in-memory workbook with a single sheet, filled by encabezado and leerArchivo and written
	 * only by cerrarExcel.
	 */
	public Workbook wb = new XSSFWorkbook();
	public CreationHelper createHelper = wb.getCreationHelper();
	public Sheet sheet = wb.createSheet("Hoja1");
	
	/**
	 * The lists start empty and buscarPruebas only appends, so each further leerArchivo call on
	 * the same instance adds the disciplines again.
	 */
	public ObtenerMarcas(String baseDatos, String combinada, String fechaInicio, String fechaFin) {
		
		mysql=new MySQL(baseDatos);
		prueba=new ArrayList<>();
		pruebaRanking=new ArrayList<>();
		tablaDistancia=new ArrayList<>();
		tablaPuntuacion=new ArrayList<>();
		tablaOrden=new ArrayList<>();
		tablaFormula=new ArrayList<>();
		tablaOrdenConsulta=new ArrayList<>();
		tablaCategoriaVet=new ArrayList<>();
		this.combinada=combinada;
		this.fechaInicio=fechaInicio;
		this.fechaFin=fechaFin;
	}

	/**
	 * Fixed database, combined event, date range and file names; leerArchivo has to run before
	 * cerrarExcel, which saves and closes the workbook.
	 */
	public static void main(String[] args) throws IOException, SQLException {
		
		String eventoCombinada="Heptathlon JUV MASC. PC";
		String nombreArchivo="Atletas.xlsx";
		
		ObtenerMarcas nuevaTabla=new ObtenerMarcas("combinadas", eventoCombinada, "2015-11-01", "2017-10-31");
		
		nuevaTabla.leerArchivo("Atletas.txt");
		nuevaTabla.cerrarExcel(nombreArchivo);
	}
	
	/**
	 * The stream and the workbook are closed in finally even when writing fails, so the instance
	 * cannot write again; IOExceptions go to f.errorJOptionPane instead of being thrown.
	 */
	public void cerrarExcel(String nombreArchivo)
	{
		try {
			FileOutputStream fileOut=new FileOutputStream(nombreArchivo);
			try {
				wb.write(fileOut);
			} finally {
				fileOut.close();
				wb.close();
			}
		}
		catch(IOException e)
		{
			f.errorJOptionPane(e);
		}
	}

	public void buscarPruebas() throws SQLException
	{
		// Ordering by orden makes list index i follow the column order used for the data cells.
		ResultSet tabla=mysql.consultaMySQL("SELECT prueba, pruebaRanking, distancia, tabla, orden, formula, ordenConsulta, categoria_vet "+
											"FROM combinadas "+
											"WHERE combinada='"+combinada+"' "+
											"ORDER BY orden ASC");
		while(tabla.next())
		{
			prueba.add(tabla.getString(1));
			pruebaRanking.add(tabla.getString(2));
			tablaDistancia.add(tabla.getInt(3));
			tablaPuntuacion.add(tabla.getString(4));
			tablaOrden.add(tabla.getInt(5));
			tablaFormula.add(tabla.getInt(6));
			tablaOrdenConsulta.add(tabla.getString(7));
			tablaCategoriaVet.add(tabla.getString(8));
		}
	}

	public void encabezado()
	{
		// The header is written only when the last row index is 0, so later calls do not add it
		// again.
		int fila=sheet.getLastRowNum();
		
		if(fila==0)
		{
			Row row=sheet.createRow(0);
			
			row.createCell(0).setCellValue(createHelper.createRichTextString("Nombre"));
			
			row.createCell(1).setCellValue(createHelper.createRichTextString("Año"));
			
			// A discipline with formula other than -1 takes two columns (name, "Puntos") and one
			// with -1 takes one; formulas 1, 1, -1 give columns 2-3, 4-5 and 6.
			int col=2;
			for(int i=0; i<prueba.size(); i++)
			{
				if(tablaFormula.get(i)!=-1)
				{
					row.createCell(col).setCellValue(createHelper.createRichTextString(prueba.get(i)));
					row.createCell(col+1).setCellValue(createHelper.createRichTextString("Puntos"));
					col = col+2;
				}
				else
				{
					row.createCell(col).setCellValue(createHelper.createRichTextString(prueba.get(i)));
					col = col+1;
				}
			}
		}
	}
		
	public void leerArchivo(String archivoLicencias) throws IOException, SQLException
	{
		buscarPruebas();
		encabezado();
		FileInputStream leerArchivo=new FileInputStream(archivoLicencias);
		BufferedReader br=new BufferedReader(new InputStreamReader(leerArchivo, "utf-8"));
		
		for(String aux= br.readLine(); aux!=null; aux=br.readLine())
		{
			// Each line needs at least two ';' fields, otherwise indexing [1] throws; the name and
			// the year are stored as text cells.
			String nombre=aux.split(";")[0];
			String ano=aux.split(";")[1];
			
			int fila=sheet.getLastRowNum();
			// Each athlete goes on the row after the current last one, below the header.
			Row row=sheet.createRow(fila+1);
			
			row.createCell(0).setCellValue(nombre);
			
			row.createCell(1).setCellValue(ano);
			
			// Escape the name and the year before putting them into the SQL literals
			String nombreSql=nombre.replace("\\", "\\\\").replace("'", "''");
			String anoSql=ano.replace("\\", "\\\\").replace("'", "''");
			
			for(int i=0; i<pruebaRanking.size(); i++)
			{
				// Any value other than "ASC" or "DESC" leaves orden empty, so ORDER BY marca sorts
				// ascending by default.
				String orden="";
				
				if(tablaOrdenConsulta.get(i).equals("ASC"))
				{
					orden="ASC";
				}
				else if(tablaOrdenConsulta.get(i).equals("DESC"))
				{
					orden="DESC";
				}

				// After the wind filter, LIMIT 0,1 keeps only the first row of the sort, so ASC
				// yields the lowest mark and DESC the highest.
				String consulta="SELECT tipoInstalacion, marca, manual "+
								"FROM marcas "+
								"WHERE nombre='"+nombreSql+"' "+
								"AND YEAR(fechaNac)='"+anoSql+"' "+
								"AND fechaPrueba>='"+fechaInicio+"' AND fechaPrueba<='"+fechaFin+"' "+
								"AND prueba='"+pruebaRanking.get(i)+"' "+
								"AND ( viento<=2.0 "+
								"|| (viento='10.0') "+
								"|| (viento='' && tipoInstalacion='PC' ) ) "+
								"ORDER BY marca "+orden+" "+
								"LIMIT 0,1";
				
				ResultSet tablaMarcas=mysql.consultaMySQL(consulta);

				// Runs at most once; when no mark matches, the discipline's cells stay empty.
				while(tablaMarcas.next())
				{
					float marca=tablaMarcas.getFloat(2);
					
					BigDecimal marca1 = tablaMarcas.getBigDecimal(2);
					String manual=tablaMarcas.getString(3);
					
					// Only the displayed BigDecimal is scaled, so 0.85 is shown as 850; the
					// unscaled float marca is what goes into the points calculation.
					if(marca1.compareTo(new BigDecimal(1))==-1)
					{
						marca1=marca1.multiply(new BigDecimal(1000));
					}
					
					PuntuacionesDiversas p=new PuntuacionesDiversas("combinadas", combinada, "combinadas", pruebaRanking.get(i), tablaDistancia.get(i), marca, manual, tablaCategoriaVet.get(i));
					int puntos=p.puntos("Combinadas");
					
	                XSSFCellStyle styleVideo = (XSSFCellStyle) wb.createCellStyle();
	                styleVideo.setDataFormat(wb.createDataFormat().getFormat("0.00"));
	                
	                XSSFCellStyle styleManual = (XSSFCellStyle) wb.createCellStyle();
	                styleManual.setDataFormat(wb.createDataFormat().getFormat("0.0"));
	                
	                XSSFCellStyle stylePuntos = (XSSFCellStyle) wb.createCellStyle();
	                stylePuntos.setDataFormat(wb.createDataFormat().getFormat("0"));
	                
	                // Data columns come from orden+1 rather than from the header's running
	                // counter, so they only line up when orden follows that layout; orden 1 and 3
	                // give columns 2-3 and 4-5.
	                int numCol=tablaOrden.get(i)+1;
	                row.createCell(numCol).setCellValue(marca1.doubleValue());
					// manual must not be null; "SI" gets one decimal place, and any other value
					// gets two.
					if(manual.equals("SI"))
					{
		                row.getCell(numCol).setCellStyle(styleManual);
		            }
					else
					{
		                row.getCell(numCol).setCellStyle(styleVideo);
		            }

					if(tablaFormula.get(i)!=-1)
					{
						row.createCell(numCol+1).setCellValue(puntos);
					}
					else
					{
						// With no formula, no points cell is written, and the mark is reformatted
						// as a whole number.
						row.getCell(numCol).setCellStyle(stylePuntos);
					}
					
				}
			}
		}
		
		br.close();
		leerArchivo.close();
	}
}
