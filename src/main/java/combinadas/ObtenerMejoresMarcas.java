/*
 * Builds an Excel sheet of each listed athlete's scores in a combined event, where each event slot
 * may be served by several ranking disciplines. buscarPruebas loads the parallel discipline lists
 * and the distinct (eventoCombinada, ordenEvento) pairs, and encabezado writes one header group
 * per event plus "Total". For every athlete line, leerArchivo queries the best mark of each
 * discipline mapped to an event by eventoCombinada(String). It keeps the mark that scores the most
 * points and writes it at column ordenEvento+1. It then adds the points of non-"Comb" events into
 * a total written at the row's end. cerrarExcel saves the workbook and then asks the desktop to
 * open the file.
 */
package combinadas;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import ranking.Funciones;
import ranking.MySQL;

public class ObtenerMejoresMarcas {

	public Funciones f=new Funciones();
	public MySQL mysql;
	/**
	 * Apart from eventoCombinada, these lists are parallel per discipline row of the combinadas
	 * table in orden order; eventoCombinada and ordenEvento form a second parallel pair, one entry
	 * per distinct event.
	 */
	public ArrayList<String> eventoCombinada,prueba, pruebaRanking, tablaPuntuacion, tablaOrdenConsulta, tablaCategoriaVet;
	public ArrayList<Integer> ordenEvento, tablaDistancia,tablaOrden,tablaFormula;
	public String combinada, fechaInicio, fechaFin;
	
	public Workbook wb = new XSSFWorkbook();
	public CreationHelper createHelper = wb.getCreationHelper();
	public Sheet sheet = wb.createSheet("Hoja1");
	
	public ObtenerMejoresMarcas(String baseDatos, String combinada, String fechaInicio, String fechaFin) {
		
		mysql=new MySQL(baseDatos);
		eventoCombinada=new ArrayList<>();
		ordenEvento=new ArrayList<>();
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

	public static void main(String[] args) throws IOException, SQLException {
		
		String eventoCombinada="Tetrathlon INF. FEM. PC";
		String nombreArchivo="Atletas.xlsx";
		
		ObtenerMejoresMarcas nuevaTabla=new ObtenerMejoresMarcas("combinadas", eventoCombinada, "2017-11-01", "2019-10-31");
		
		nuevaTabla.leerArchivo("Atletas.txt");
		nuevaTabla.cerrarExcel(nombreArchivo);
	}
	
	/**
	 * Writing errors reach the outer catch; a failure to open the saved file only shows a dialog,
	 * since the file is already written and the workbook closed.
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
			try {
	            File path = new File (nombreArchivo);
	            Desktop.getDesktop().open(path);
			}
			catch (IOException e) {
				JOptionPane.showMessageDialog(null, e,"Question", JOptionPane.ERROR_MESSAGE);
			}
		}
		catch(IOException e)
		{
			f.errorJOptionPane(e);
		}
	}

	public void buscarPruebas() throws SQLException
	{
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
		
		// DISTINCT applies to the pair, so an event stored with two different ordenEvento values
		// appears twice.
		ResultSet tabla1=mysql.consultaMySQL("SELECT DISTINCT eventoCombinada, ordenEvento "+
				"FROM combinadas "+
				"WHERE combinada='"+combinada+"' "+
				"ORDER BY ordenEvento ASC");
		while(tabla1.next())
		{
			eventoCombinada.add(tabla1.getString(1));
			ordenEvento.add(tabla1.getInt(2));
		}
	}

	public void encabezado()
	{
		int fila=sheet.getLastRowNum();
		
		// Event names must have at least four characters, since substring(0,4) throws otherwise.
		if(fila==0)
		{
			Row row=sheet.createRow(0);
			
			row.createCell(0).setCellValue(createHelper.createRichTextString("Nombre"));
			
			row.createCell(1).setCellValue(createHelper.createRichTextString("Año"));
			
			// Events whose name starts with "Comb" take one column and others two, then "Total"
			// follows; an ordinary event and then a "Comb" event give columns 2-3, 4 and Total at
			// 5.
			int col=2;
			for(int i=0; i<eventoCombinada.size(); i++)
			{
				if(!eventoCombinada.get(i).substring(0,4).equals("Comb"))
				{
					row.createCell(col).setCellValue(createHelper.createRichTextString(eventoCombinada.get(i)));
					row.createCell(col+1).setCellValue(createHelper.createRichTextString("Puntos"));
					col = col+2;
				}
				else
				{
					row.createCell(col).setCellValue(createHelper.createRichTextString(eventoCombinada.get(i)));
					col = col+1;
				}
			}
			row.createCell(col).setCellValue(createHelper.createRichTextString("Total"));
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
			// Reset for each athlete; it adds up only the points of non-"Comb" events.
			int sumaPuntos=0;
			String nombre=aux.split(";")[0];
			String ano=aux.split(";")[1];
			
			int fila=sheet.getLastRowNum();
			Row row=sheet.createRow(fila+1);
			
			row.createCell(0).setCellValue(nombre);
			
			row.createCell(1).setCellValue(ano);
			
			// Escape the name and the year before putting them into the SQL literals
			String nombreSql=nombre.replace("\\", "\\\\").replace("'", "''");
			String anoSql=ano.replace("\\", "\\\\").replace("'", "''");
			
			// For each event, every discipline is checked through an extra eventoCombinada query,
			// so each athlete costs events × disciplines lookups plus one marks query per match.
			for(int j=0; j<eventoCombinada.size(); j++)
			{
				String evento=eventoCombinada.get(j);

				// If no discipline of the event yields a mark, these defaults are written: a 0.0
				// mark with two decimals and 0 points.
				float auxMarca=(float) 0.0;
				BigDecimal auxMarca1=new BigDecimal("0.0");
				String auxMarcaReal="";
				int auxPuntos=0;
				String auxManual="";
				int auxDistancia=0;

				for(int i=0; i<pruebaRanking.size(); i++)
				{
					String auxEvento=eventoCombinada(pruebaRanking.get(i));
					
					if(evento.equals(auxEvento))
					{
						String orden="";
						
						if(tablaOrdenConsulta.get(i).equals("ASC"))
						{
							orden="ASC";
						}
						else if(tablaOrdenConsulta.get(i).equals("DESC"))
						{
							orden="DESC";
						}
						
						String consulta="SELECT tipoInstalacion, marca, manual, marcaReal, fechaNac, fechaPrueba, categoria "+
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
						while(tablaMarcas.next())
						{
							float marca=tablaMarcas.getFloat(2);
							
							BigDecimal marca1 = tablaMarcas.getBigDecimal(2);
							String manual=tablaMarcas.getString(3);
							
							if(marca1.compareTo(new BigDecimal(1))==-1)
							{
								marca1=marca1.multiply(new BigDecimal(1000));
							}
							
							String marcaReal=tablaMarcas.getString(4);
							
							String fechaNac=tablaMarcas.getString(5);
							String fechaPrueba=tablaMarcas.getString(6);
							// categoria must have at least two characters; its character at index
							// 1 becomes the prefix of the category.
							String sexo=tablaMarcas.getString(7).substring(1,2);
							int edad=f.edad(fechaNac, fechaPrueba);
							// Integer division rounds age down to a multiple of five, and anything
							// under 35 becomes 30; sexo "M" and edad 38 give "M-35", and edad 33
							// gives "M-30".
							int categoria=(edad/5)*5;
							
							if(categoria<35)
							{
								categoria=30;
							}
							String categoriaVet=sexo+"-"+categoria;
							// The computed category is used only when the table says "TODAS";
							// otherwise the stored fixed value is passed on.
							if(!tablaCategoriaVet.get(i).equals("TODAS"))
							{
								categoriaVet=tablaCategoriaVet.get(i);
							}
							
							PuntuacionesDiversas p=new PuntuacionesDiversas("combinadas", combinada, "combinadas", pruebaRanking.get(i), tablaDistancia.get(i), marca, manual, categoriaVet);
							int puntos=p.puntos("Combinadas");
							// Keep the test with the most points for this event
							if(auxPuntos<puntos ||( auxPuntos==puntos && puntos==0))
							{
								auxPuntos=puntos;
								// The float itself is scaled here, for example 0.85 becomes 850,
								// and auxMarca1 is built from that scaled float for display.
								if(marca<1)
								{
									marca=marca*1000;
								}
								auxMarca=marca;
								auxMarca1=new BigDecimal(marca);
								auxManual=manual;
								auxMarcaReal=marcaReal;
								auxDistancia=tablaDistancia.get(i);
							}
						}
					}
				}
				
                XSSFCellStyle styleVideo = (XSSFCellStyle) wb.createCellStyle();
                styleVideo.setDataFormat(wb.createDataFormat().getFormat("0.00"));
                
                XSSFCellStyle styleManual = (XSSFCellStyle) wb.createCellStyle();
                styleManual.setDataFormat(wb.createDataFormat().getFormat("0.0"));
                
                XSSFCellStyle stylePuntos = (XSSFCellStyle) wb.createCellStyle();
                stylePuntos.setDataFormat(wb.createDataFormat().getFormat("0"));
                
                // The event's cells go to ordenEvento+1, and its points go to the next column.
                int numCol=ordenEvento.get(j)+1;
                // For a discipline with a positive distance and a kept mark above 60, the
                // marcaReal text is written instead of the number, so the numeric formats below
                // have no visible effect on it.
                if(auxDistancia>0 && auxMarca>60)
                {
                	row.createCell(numCol).setCellValue(auxMarcaReal);
                }
                else
                {
                	row.createCell(numCol).setCellValue(auxMarca1.doubleValue());
                }
				if(auxManual.equals("SI"))
				{
	                row.getCell(numCol).setCellStyle(styleManual);
	            }
				else
				{
	                row.getCell(numCol).setCellStyle(styleVideo);
	            }

				// "Comb" events get no points cell, show their mark as a whole number and add
				// nothing to sumaPuntos.
				if(!eventoCombinada.get(j).substring(0, 4).equals("Comb"))
				{
					row.createCell(numCol+1).setCellValue(auxPuntos);
					sumaPuntos=sumaPuntos+auxPuntos;
				}
				else
				{
					row.getCell(numCol).setCellStyle(stylePuntos);
				}
			}
			
			XSSFCellStyle stylePuntos = (XSSFCellStyle) wb.createCellStyle();
            stylePuntos.setDataFormat(wb.createDataFormat().getFormat("0"));
            // getLastCellNum is one past the last written cell, so the total goes right after the
            // final event's columns; if that is column 7, the total lands in 8.
            row.createCell(row.getLastCellNum()).setCellValue(sumaPuntos);
		}
		
		br.close();
		leerArchivo.close();
	}
	
	/**
	 * Maps a ranking discipline to its event within the current combined event, taking the first
	 * row if several exist and returning "" when none match, so that discipline matches no event.
	 */
	public String eventoCombinada(String pruebaRanking) throws SQLException
	{
		String eventoCombinada="";
		
		ResultSet tabla=mysql.consultaMySQL("SELECT DISTINCT eventoCombinada "+
											"FROM combinadas "+
											"WHERE combinada='"+combinada+"' AND pruebaRanking='"+pruebaRanking+"' ");
		if (tabla.next())
		{
			eventoCombinada=tabla.getString(1);
		}
		return eventoCombinada;
	}
	
}
