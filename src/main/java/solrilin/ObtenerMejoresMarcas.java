/*
 * Builds a club's spreadsheet of marks for one combined competition, using a MySQL database whose
 * name is passed in. The constructor opens the connection, stores the competition, club and date
 * range, and writes the header row into a new workbook, so the sheet already has its header before
 * any query runs. The query helpers all filter the `combinadas` and `competicion` tables by the
 * stored competition. `consultaMarcas` joins marks to licences and filters them by club,
 * authorised categories, the competition's events, the date range and wind. `main` only builds one
 * instance and closes the workbook.
 */
package solrilin;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import ranking.Excel;
import ranking.Funciones;
import ranking.MySQL;

public class ObtenerMejoresMarcas {
    
    public Funciones f = new Funciones();
    public MySQL mysql;
    
    /**
     * These seven lists are filled together by `buscarPruebas`, so index i in each one describes
     * the same `combinadas` row, taken in ascending `orden`; they stay aligned only if rows are
     * always appended to all of them at once.
     */
    public ArrayList<String> eventoCombinada;
    public ArrayList<String> prueba;
    public ArrayList<String> pruebaRanking;
    public ArrayList<Integer> tablaDistancia;
    public ArrayList<String> tablaPuntuacion;
    public ArrayList<Integer> tablaFormula;
    public ArrayList<String> tablaOrdenConsulta;
    public ArrayList<String> tablaCategoriaVet;
    
    /**
     * Used as the value of the `combinada` column in `combinadas` and of the `competicion` column
     * in `competicion`, so one string must key both tables.
     */
    public String competicion;
    public String club;
    /**
     * Inserted as text into the SQL date bounds, both inclusive, so they must be in the database's
     * date format, such as 2017-11-01.
     */
    public String fechaInicio;
    public String fechaFin;
    
    Excel nuevoExcel;

    //------------------------------------------------------------------------------------------------------------------------------------
    // Constructor principal de la clase 
    //------------------------------------------------------------------------------------------------------------------------------------
    public ObtenerMejoresMarcas( String baseDatos, String competicion, String club, String fechaInicio, String fechaFin ) throws IOException{
        
        // Every query method depends on this connection, which is opened before any list exists.
        mysql = new MySQL( baseDatos );
        eventoCombinada = new ArrayList<String>();
        prueba = new ArrayList<String>();
        pruebaRanking = new ArrayList<String>();
        tablaDistancia = new ArrayList<Integer>();
        tablaPuntuacion = new ArrayList<String>();
        tablaFormula = new ArrayList<Integer>();
        tablaOrdenConsulta = new ArrayList<String>();
        tablaCategoriaVet = new ArrayList<String>();        
        
        this.competicion = competicion;
        this.club = club;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;

        // The workbook name is built from the club, so two instances for the same club use the
        // same file name.
        nuevoExcel = new Excel( "estadillo_" + club + ".xlsx" ); //Creo un objeto de libroexcel (incluir) con el nombre del fichero del estadillo
        // Writes the header right after creation, so the first row of the sheet holds the six
        // titles from `encabezadoExcel`.
        nuevoExcel.incluirEncabezadoExcel( encabezadoExcel() );   //Se incluye en la hoja activa los nombres de los encabezados de la tabla.

    }    

    //------------------------------------------------------------------------------------------------------------------------------------
    // Inicio de la funcion principal del programa
    //------------------------------------------------------------------------------------------------------------------------------------
    public static void main(String [] args) throws IOException, SQLException{

        String eventoCombinada = "Liga Absoluta";
        
        // The competition name from the local variable becomes the key used by every query in this
        // class.
        ObtenerMejoresMarcas nuevaTabla1 = new ObtenerMejoresMarcas( "combinadas", eventoCombinada, "ATLETISMO LEGANES", "2017-11-01", "2019-10-31" );     

        // The workbook is saved with its formatting only when it is closed, so nothing reaches
        // disk if this call is skipped.
        nuevaTabla1.nuevoExcel.cerrarExcel(); //Cargo el excel y lo guardo con formato, se debe de cerrar el fichero al finalizar el programa

    }

    //---------------------------------------------------
    // Datos para conocer las pruebas que conforman la combinada
    //---------------------------------------------------
    public void buscarPruebas() throws SQLException{
        
        // Ordering by `orden` fixes the index shared by the parallel lists; repeated calls append
        // again and do not reset them.
        ResultSet tabla = mysql.consultaMySQL("SELECT prueba, pruebaRanking, distancia, tabla, formula, ordenConsulta, categoria_vet FROM combinadas WHERE combinada='"+competicion+"' ORDER BY orden ASC" );

        while( tabla.next() ){
            prueba.add( tabla.getString(1) );
            pruebaRanking.add( tabla.getString(2) );
            tablaDistancia.add( tabla.getInt(3) );
            tablaPuntuacion.add( tabla.getString(4) );
            tablaFormula.add( tabla.getInt(5) );
            tablaOrdenConsulta.add( tabla.getString(6) );
            tablaCategoriaVet.add( tabla.getString(7) );
        }
        
        //---------------------------------------------------
        // Obtengo el nombre de la combinada
        //---------------------------------------------------
        ResultSet tabla1 = mysql.consultaMySQL("SELECT eventoCombinada FROM combinadas WHERE combinada='"+competicion+"' GROUP BY eventoCombinada ORDER BY MIN(orden) ASC");
        
        while( tabla1.next() ){
            eventoCombinada.add( tabla1.getString(1) );
        }        
        
    }
    
    //---------------------------------------------------
    // Funcion para obtener las categorias autorizadas para la competicion
    //---------------------------------------------------    
    public ArrayList<String> categoriasAutorizadas() throws SQLException{
        
        ArrayList<String> categorias = new ArrayList<String>();
        
        // If several rows match, the categories of every row are merged into one list.
        ResultSet tabla = mysql.consultaMySQL("SELECT categorias FROM competicion WHERE competicion='"+competicion+"'" );
        
        while( tabla.next() ){            
            // The column holds space-separated `category=count` tokens; for "A=2 B=3" the result
            // is [A, B], and a token without '=' is kept whole.
            String partes []  = tabla.getString(1).split(" ");
            
            for( String cat : partes ){
                categorias.add( cat.split("=")[0] );
            }            
        }
        
        return categorias;
    }       
      
    
    //---------------------------------------------------
    // Funcion para crear un array con el encabezado del fichero excel del estadillo que se vaya a crear
    //---------------------------------------------------
    public ArrayList<String> encabezadoExcel(){
        // The order here fixes the column order of the sheet's first row.
        ArrayList<String> datos = new ArrayList<String>();
        datos.add("Prueba");
        datos.add("Marca");
        datos.add("Atleta");
        datos.add("Lugar");
        datos.add("Fecha");
        datos.add("Puntos");
        
        return datos;
    }    

    
    //---------------------------------------------------
    // Funcion para obtener el nombre de la combinada a la que pertenece el evento
    //---------------------------------------------------
    public String eventoCombinada( String pruebaRanking ) throws SQLException{
        
        // Only the first row is read; with DISTINCT there is normally one event per event name
        // within a combinada.
        ResultSet tabla = mysql.consultaMySQL( "SELECT DISTINCT eventoCombinada FROM combinadas WHERE combinada='"+this.competicion+"' AND pruebaRanking='"+pruebaRanking+"' " );
        
        if ( tabla.next() ){            
            return tabla.getString(1);            
        }
        
        // An empty string, not null, signals that no row matched.
        return "";

    }
    
    
    //---------------------------------------------------
    // Funcion para consultar todas las marcas que han efectuado los atletas del club
    //---------------------------------------------------
    public String consultaMarcas() throws SQLException{
    
        // Both lists come straight from the database, so an empty table turns its condition into
        // FALSE and the query returns no rows.
        ArrayList<String> pruebas = this.pruebas(); //recojo todas las pruebas que intervienen en la combinada
        ArrayList<String> cats = this.categoriasAutorizadas();

        String consultaCats = consultaArraysList( cats, "licencias.categoria" );
        String consultaPruebas = consultaArraysList( pruebas, "prueba" );

        // Only wind readings up to 2.0 or exactly 10.0 pass; rows are sorted by event, then by
        // ascending mark, so for timed events the fastest comes first.
        return "SELECT prueba, tipoInstalacion, marca, marcaReal, manual, licencias.nombre, licencias.fechaNac, licencias.categoria, licencias.licencia, lugarPrueba, fechaPrueba FROM marcas, licencias WHERE marcas.nombre=licencias.nombre AND marcas.fechaNac=licencias.fechaNac AND licencias.club='"+club+"' "
               + "AND "+consultaCats+" "
               + "AND "+consultaPruebas+" "
               + "AND fechaPrueba>='"+fechaInicio+"' AND fechaPrueba<='"+fechaFin+"' "
               + "AND ( viento<=2.0 || viento=10.0 ) "
               + "ORDER BY prueba, marca ASC";
        
    }

    
    //---------------------------------------------------
    // Funcion para construir la condicion OR de una columna con los valores de la lista
    //---------------------------------------------------
    public String consultaArraysList( ArrayList<String> valores, String columna ){

        // Worked cases: [] gives " FALSE ", [A] gives " col='A' ", and [A,B,C] gives "( col='A' OR
        // col='B' OR col='C' ) ". The brackets keep the OR group intact when it is joined with
        // AND.
        String consulta = valores.isEmpty() ? " FALSE " : ""; //Sin valores ninguna fila cumple la condicion

        for ( int i = 0; i < valores.size(); i++ ) {
            
            // A single value needs no brackets and no OR, so it is handled apart from the first
            // item of a longer list.
            if( i == 0 && valores.size() == 1 ){
                consulta = consulta + " " + columna + "='" + valores.get(i) + "' ";
            }
            
            else if ( i == 0 && valores.size() != 1 ){
                consulta = consulta + "( " + columna + "='" + valores.get(i) + "' ";
            }
            
            else if ( i < (valores.size()-1) ) {
                consulta = consulta + "OR " + columna + "='" + valores.get(i) + "' ";
            }
            
            else {
                // The last of two or more values closes the bracket opened at index 0.
                consulta = consulta + "OR " + columna + "='" + valores.get(i) + "' ) ";
            }
        }
        
        return consulta;
    }

    
    //---------------------------------------------------
    // Obtengo la distancia del evento
    //---------------------------------------------------
    public int distanciaEvento( String prueba ) throws SQLException, IOException, ParseException{
        
        // Matches on `pruebaRanking` alone, across all combinadas, and takes the first row
        // returned; it returns 0 when nothing matches.
        ResultSet tabla = mysql.consultaMySQL( "SELECT distancia FROM combinadas WHERE pruebaRanking='"+prueba+"'" );
        
        if ( tabla.next() ){            
            return tabla.getInt(1);            
        }
        
        return 0;
    }

    
    //---------------------------------------------------
    // Obtengo todas las pruebas que intervienen en la combinada
    //---------------------------------------------------
    public ArrayList<String> pruebas() throws SQLException{
        
        ArrayList<String> pruebas = new ArrayList<String>();
        
        // Without DISTINCT or ORDER BY, an event listed twice appears twice in the list and in the
        // OR condition built from it.
        ResultSet tabla = mysql.consultaMySQL("SELECT pruebaRanking FROM combinadas WHERE combinada='"+competicion+"'");
        
        while( tabla.next() ){            
            pruebas.add( tabla.getString(1) );            
        }
        
        return pruebas;
    }    

}
