package solrilin;

import mileVik.Conversion;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import ranking.Excel;
import ranking.Funciones;
import ranking.MySQL;

public class Solrilin {

    MySQL mysql = new MySQL( "combinadas" ); //Creo el objeto para la conexion a MySQL en la base de datos combinadas
    Funciones f = new Funciones();
    String competicion;
    String club;
    String sexo;
    ArrayList<String> categoriasAutorizadas = new ArrayList<String>();
    ArrayList<Integer> numPruebasAutorizadas = new ArrayList<Integer>();
    int numAtletasPorPrueba;
    int numMaxPruebasAtleta;
    String fechaInicioMarca;
    String fechaFinMarca;
    ArrayList<String> eventosLiga = new ArrayList<String>();
    ArrayList<String> pruebasRanking = new ArrayList<String>();
    ArrayList<String> tablas = new ArrayList<String>();
    ArrayList<Integer> distancias = new ArrayList<Integer>();
    Excel nuevoExcel;

    public Solrilin( String competicion, String club ) throws IOException {
        this.competicion = competicion;
        this.club = club;
        nuevoExcel = new Excel( "estadillo_" + club + ".xlsx" ); //Creo un objeto de libroexcel (incluir) con el nombre del fichero del estadillo
        nuevoExcel.incluirEncabezadoExcel( encabezadoExcel() );   //Se incluye en la hoja activa los nombres de los encabezados de la tabla.
    }

    //-------------------------------------------------------------------------------------------
    // Funcion principal del programa 
    //-------------------------------------------------------------------------------------------    
    public static void main(String [] args) throws SQLException, IOException, ParseException {
        
        Solrilin nuevoEstadillo = new Solrilin( "Liga Absoluta", "ATLETISMO LEGANES" );
        
        nuevoEstadillo.obtenerVariablesCompeticion(); //Obtengo las variables principales de la competicion a estudio
        nuevoEstadillo.obtenerDatosPruebasValidas(); //Obtengo los datos de las pruebas que van a puntuar en el ranking
        nuevoEstadillo.puntuarPruebas();
        nuevoEstadillo.consultaExcel();
        nuevoEstadillo.nuevoExcel.cerrarExcel(); //Cargo el excel y lo guardo con formato, se debe de cerrar el fichero al finalizar el programa

    }

    //-------------------------------------------------------------------------------------------
    // Funcion para obtener variables principales necesarias para realizar el estadillo del ranking
    //-------------------------------------------------------------------------------------------
    public void obtenerVariablesCompeticion() throws SQLException{
    
        ResultSet tabla = mysql.consultaMySQL("SELECT sexo, categorias, numAtletasPorPrueba, fechaInicioMarca, fechaFinMarca FROM competicion WHERE competicion='"+competicion+"'" );

        while( tabla.next() ){            
            sexo = tabla.getString(1);
            String catAut = tabla.getString(2);
            categoriasAutorizadas( catAut );
            numAtletasPorPrueba = tabla.getInt(3); 
            fechaInicioMarca = tabla.getString(4); 
            fechaFinMarca = tabla.getString(5); 
        }

    }       
    
    
    //-------------------------------------------------------------------------------------------
    // Funcion para obtener las categorias y numero de pruebas autorizadas que se introducen en la base de datos
    //-------------------------------------------------------------------------------------------
    public void categoriasAutorizadas( String catAut ){

        String partes []  = catAut.split(" ");
        
        for( String cat : partes ){
            String [] partesCat = cat.split("=");
            
            categoriasAutorizadas.add( partesCat[0] );
            
            numPruebasAutorizadas.add( Integer.parseInt( partesCat[1] ) );
        }
    }    
    
    
    //---------------------------------------------------
    // Funcion para crear un array con el encabezado del fichero excel del estadillo que se vaya a crear
    //---------------------------------------------------
    public ArrayList<String> encabezadoExcel(){
        ArrayList<String> datos = new ArrayList<String>();
        datos.add("Prueba");
        datos.add("Prueba Ranking");
        datos.add("Marca");
        datos.add("Atleta");
        datos.add("Lugar");
        datos.add("Fecha");
        datos.add("Categoria");
        datos.add("Puntos");
        
        return datos;
    }
    
    
    //---------------------------------------------------
    // Funcion para obtener el sexo de la competicion obteniendo la prueba evento
    //---------------------------------------------------
    public String obtenerSexo( String eventoRanking ) throws SQLException{
        
        ResultSet tabla = mysql.consultaMySQL("SELECT sexo FROM ligas WHERE competicion='"+competicion+"' AND pruebaRanking='"+eventoRanking+"'" );
        
        if ( tabla.next() ){            
            return tabla.getString(1);
        }
        
        return "";
    }
    
    //---------------------------------------------------
    // Funcion para puntuar las pruebas ( viene a ser todo el proceso unicamente en una sola funcion )
    //---------------------------------------------------
    public void puntuarPruebas() throws SQLException, IOException, ParseException {

        mysql.updateMySQL("TRUNCATE marcas_aux");
        
        ResultSet consulta = mysql.consultaMySQL( consultaMarcas() );
        
        while( consulta.next() ){
           
            String pruebaRanking = consulta.getString(2);
            String tipoInstalacion = consulta.getString(3);
            float marcaAtleta = consulta.getFloat(5);
            String marcaReal = consulta.getString(6);
            String manual = consulta.getString(7);
            float viento = consulta.getFloat(8);
            
            String nombre = consulta.getString(9);
            String fechaNac = consulta.getString(10);
            String categoria = consulta.getString(11);
            String licencia = consulta.getString(12);
            String federacion = consulta.getString(13);
            String club = consulta.getString(14);
            
            String lugar = consulta.getString(16);
            String fechaPrueba = consulta.getString(17);
 
            int distancia = distancias.get( pruebasRanking.indexOf( pruebaRanking ) ); //Obtengo la distancia de la prueba para ver si es manual
            marcaAtleta = esManual( marcaAtleta, manual, distancia );
            
            String tabla = tablas.get( pruebasRanking.indexOf( pruebaRanking ) ); //Obtengo la tabla para obtener los puntos
            String sexo = obtenerSexo( pruebaRanking ); //Obtengo el sexo de la prueba ranking para escoger la tabla del sexo
            Conversion conversion = new Conversion(tabla, marcaAtleta, sexo ); //Se puntua la prueba en el ranking
            int puntos = conversion.obtenerPuntos();

            String evento = eventosLiga.get( pruebasRanking.indexOf( pruebaRanking ) );

            String inicioConsulta = "INSERT INTO `marcas_aux`(`evento`, `prueba`, `tipoInstalacion`, `marca`, `marcaReal`, `manual`, `viento`, `nombre`, `fechaNac`, `categoria`, `licencia`, `federacion`, `club`, `lugarPrueba`, `fechaPrueba`, `puntos`) VALUES ";
            String insert = "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            mysql.updateMySQL( inicioConsulta + insert, evento, pruebaRanking, tipoInstalacion, marcaAtleta, marcaReal, manual,
                               viento, nombre, fechaNac, categoria, licencia, federacion, club, lugar, fechaPrueba, puntos );

        }        
        
    }    
    
    
    //---------------------------------------------------
    // Cargo en un excel el mejor resultado de cada atleta en el ranking
    //---------------------------------------------------
    public void consultaExcel() throws SQLException, IOException, ParseException{
        
        ResultSet consulta1 = mysql.consultaMySQL( "SELECT evento, nombre FROM marcas_aux GROUP BY evento, nombre ORDER BY evento, MAX(puntos) DESC" );
        
        while( consulta1.next() ){
           
            String evento = consulta1.getString(1);
            String nombre = consulta1.getString(2);

            ResultSet consulta2 = mysql.consultaMySQL( "SELECT prueba, marcaReal, lugarPrueba, fechaPrueba, licencias.categoria, puntos FROM marcas_aux, licencias "
                                                     + "WHERE marcas_aux.nombre=licencias.nombre AND licencias.nombre=? "
                                                     + "AND evento=? "
                                                     + "ORDER BY puntos DESC LIMIT 0,1", nombre, evento );            
            
            while( consulta2.next() ){
                
                String pruebaRanking = consulta2.getString(1);
                String marcaReal = consulta2.getString(2);
                String lugar = consulta2.getString(3);
                String fechaPrueba = consulta2.getString(4);
                String categoria = consulta2.getString(5);
                String puntos = consulta2.getString(6);
                
                ArrayList<String> datos = new ArrayList<String>();
                datos.add( evento );
                datos.add( pruebaRanking );
                datos.add( marcaReal );
                datos.add( nombre );
                datos.add( lugar );
                datos.add( fechaPrueba );
                datos.add( categoria );
                datos.add( puntos );                
                
                nuevoExcel.incluirExcel( datos );                
            }            
        }    
        
    }    
    
    
    
    //---------------------------------------------------
    // Funcion para consultar todas las marcas que han efectuado los atletas del club
    //---------------------------------------------------
    public String consultaMarcas() throws SQLException{
                
        String consultaCats = consultaArraysList( categoriasAutorizadas, "licencias.categoria" );
        String consultaPruebas = consultaArraysList( pruebasRanking, "prueba" );

        return "SELECT * FROM marcas, licencias WHERE marcas.nombre=licencias.nombre AND marcas.fechaNac=licencias.fechaNac AND licencias.club='"+club+"' "
               + "AND "+consultaCats+" "
               + "AND "+consultaPruebas+" "
               + "AND fechaPrueba>='"+fechaInicioMarca+"' AND fechaPrueba<='"+fechaFinMarca+"' "
               + "AND ( viento<=2.0 || viento=10.0 ) "
               + "ORDER BY prueba, licencias.nombre, marca ASC";
    }
    
    
    //---------------------------------------------------
    // Funcion global necesaria en la variable consulta para consultar en varios arrays de cada columna
    //---------------------------------------------------
    public String consultaArraysList( ArrayList<String> valores, String columna ){

        String consulta = valores.isEmpty() ? " FALSE " : ""; //Sin valores ninguna fila cumple la condicion

        for ( int i = 0; i < valores.size(); i++ ) {
            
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
                consulta = consulta + "OR " + columna + "='" + valores.get(i) + "' ) ";
            }
        }
        
        return consulta;
    }    
   
    
    //---------------------------------------------------
    // Funcion para obtener los datos de las pruebas puntuables para el ranking
    //---------------------------------------------------
    public void obtenerDatosPruebasValidas() throws SQLException{
        
        ResultSet tabla = mysql.consultaMySQL("SELECT evento, distancia, pruebaRanking, tabla FROM ligas WHERE competicion='"+competicion+"'" );
        
        while ( tabla.next() ){

            eventosLiga.add( tabla.getString(1) );
            distancias.add( tabla.getInt(2) );
            pruebasRanking.add( tabla.getString(3) );            
            tablas.add( tabla.getString(4) );

        }        
        
    }    

    
    //---------------------------------------------------
    // Funcion para ajustar la marca si la prueba se ha cronometrado a mano
    //---------------------------------------------------
    public float esManual( float marcaAtleta, String manual, int distancia ){
   
        float nuevaMarca = marcaAtleta;
        
        if ( manual.equals("SI") && distancia <= 200 ) { //Las marcas manuales de las pruebas de velocidad se les suma 0.24s
            nuevaMarca = marcaAtleta+0.24f;
        }
        
        else if ( manual.equals("SI") && distancia <= 400 ) { //Las marcas manuales de las pruebas hasta los 400m se les suma 0.14s
            nuevaMarca = marcaAtleta+0.14f;
        }   
        
        return nuevaMarca; //Unicamente se le aplica un 0.24s y un 0.14s a las marcas de las pruebas hasta 200m y 400m respectivamente
    }     
    
}
