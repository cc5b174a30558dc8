/*
 * Builds a single-sheet xlsx workbook ("Hoja1") in memory and writes it to ruta_archivo. Callers
 * must first set row 0 with incluirEncabezadoExcel, then append data rows with incluirExcel, and
 * finally call cerrarExcel once. cerrarExcel sizes the columns from the header row, writes and
 * closes the workbook, then opens the file in the desktop's default application. The workbook is
 * closed after writing, so the object cannot be reused.
 */
package ranking;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Excel {

	Workbook wb = new XSSFWorkbook();
	CreationHelper createHelper = wb.getCreationHelper();
	Sheet sheet = wb.createSheet("Hoja1");
	String ruta_archivo;

	public Excel(String ruta){
	    ruta_archivo = ruta;
	}

	public void incluirEncabezadoExcel(ArrayList<String> datos) throws IOException{
		Row row = sheet.createRow(0);
	    for(int i=0;i < datos.size();i++){
    		row.createCell(i).setCellValue(datos.get(i));
	    }
	    // /* FIJAR LA FILA */
      sheet.createFreezePane( 0, 1, 0, 1 );
      // /* FIJAR LA FILA */
	}

	public void incluirExcel(ArrayList<String> datos) throws IOException, ParseException{
		// New rows go one below the last existing row, so with the header at row 0 the first data
		// row lands at row 1.
		int fila = sheet.getLastRowNum();
	    Row row = sheet.createRow(fila+1);
	    for(int i=0;i < datos.size();i++){
	    	try{
	    		// Each value is tried in three ways, in order. "42" becomes a numeric cell.
	    		// "2019-05-03" fails the integer parse, matches yyyy-MM-dd and is stored as the
	    		// text "03/05/2019" with a dd/MM/yyyy style. Anything else, such as "12.5", falls
	    		// through to a plain string cell.
	    		int valor = Integer.parseInt(datos.get(i));
	    		row.createCell(i).setCellValue(valor);
	    	}catch(java.lang.NumberFormatException e){
	    		try{
		    		DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
		    		Date date = inputFormat.parse( datos.get(i) );
		    		SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy");
		    		String valor = formatoDeFecha.format(date);

		    		CellStyle cellStyle = wb.createCellStyle();
		    		CreationHelper createHelper = wb.getCreationHelper();
		    		cellStyle.setDataFormat(
		    		       createHelper.createDataFormat().getFormat("dd/MM/yyyy"));

		    		Cell cell = row.createCell(i);
		    		cell.setCellValue(valor );
            cell.setCellStyle(cellStyle);
	    		}catch(java.lang.IllegalArgumentException | java.text.ParseException e1 ){
              row.createCell(i).setCellValue(datos.get(i));
	  		}
          }
    }
	}

  public void cerrarExcel() throws IOException{
    	/* AUTO SIZE TODAS LAS COLUMNAS */
    	Row row = sheet.getRow(0);
    	// The column count comes from the header row, so data cells beyond the header's width are
    	// not auto-sized.
    	int numeroCol = row.getPhysicalNumberOfCells();
    	for (int i = 0; i < numeroCol; i++){
    		sheet.autoSizeColumn(i);
    	}

        FileOutputStream fileOut = new FileOutputStream(ruta_archivo);
        try {
            wb.write(fileOut);
        } finally {
            fileOut.close();
            wb.close();
        }

        try{
        	File path = new File ( ruta_archivo );
            // A failure to open the file is shown in a dialog rather than thrown, so the file
            // written above remains on disk.
            Desktop.getDesktop().open(path);
              }
        catch(IOException e){ JOptionPane.showMessageDialog(null, e,
									"Question", JOptionPane.ERROR_MESSAGE); }
    }

}
