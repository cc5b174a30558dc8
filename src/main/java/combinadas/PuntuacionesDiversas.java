/*
 * Converts an athlete's mark into points for combined events, and can also turn a points value
 * back into a mark. The first constructor loads the event's settings (table name, formula number,
 * sort order and distance) from a MySQL table. puntos then picks one of four paths: a
 * tab-separated points file under Tablas/<folder>/, the raw mark, a veterans formula, or a plain
 * formula. The veterans path scales the mark by a coefficient from coef_comb_vet before applying
 * the same formulas. The hand-timing correction is added to marcaAtleta in place, so a second
 * conversion on one instance starts from the corrected mark.
 */
package combinadas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import ranking.Funciones;
import ranking.MySQL;

public class PuntuacionesDiversas 
{
	/**
	 * Used only to show SQL and file errors through errorJOptionPane. Those errors are not
	 * rethrown, so the caller gets the method's default result instead.
	 */
	Funciones f=new Funciones();	
	String baseDatos,tablaMySQL, combinada, evento, manual, ordenConsulta, catVet;	
	/**
	 * Name of the points file without ".txt"; empty means no table. The value VET_COMB is not a
	 * file: it sends puntos to the veterans formula.
	 */
	public String tabla="";
	MySQL mysql;
	float marcaAtleta, puntosAtleta;
	/**
	 * formula 0 with a table selects the file lookup, -1 selects the raw mark, and 1–26 select a
	 * case in puntosPorFormula.
	 */
	int formula, distancia;

	public PuntuacionesDiversas(String baseDatos,String combinada,String tablaMySQL,String evento,int distancia,float marcaAtleta,String manual,String catVet)
	{
		this.baseDatos=baseDatos;
		mysql=new MySQL(baseDatos);
		this.combinada=combinada;
		this.tablaMySQL=tablaMySQL;
        this.evento=evento;
        this.distancia=distancia;
        this.marcaAtleta=marcaAtleta;
        this.manual=manual;
        this.catVet=catVet;
			
		// Runs last, so when a row matches, the distancia read from the database replaces the one
		// passed in.
		opcionesEvento(tablaMySQL);
	}
	
	//PARA CONVERTIR LA MARCA EN PUNTOS
	public PuntuacionesDiversas(float marcaAtleta,int distancia,String manual,String ordenConsulta)
	{
	    this.marcaAtleta=marcaAtleta;
	    this.distancia=distancia;
	    this.manual=manual;
	    this.ordenConsulta=ordenConsulta;
	    tabla="";
	}
	
	public PuntuacionesDiversas(float puntosAtleta,String ordenConsulta)
	{
	    this.puntosAtleta=puntosAtleta;
	    this.ordenConsulta=ordenConsulta;
	    tabla="";
	}
	
	//DEVUELVE LOS PUNTOS
	public int puntos(String carpeta) throws SQLException
	{
			float puntos=0;
			
			// Branch order matters: a table is used only when formula is 0, so a row with both a
			// table and a formula number goes to a formula.
			if(!tabla.equals("") && formula==0)
				puntos=puntosPorTabla("Tablas/"+carpeta+"/");
			else if(formula==-1)
			{
				puntos=marcaAtleta;
				// Marks below 1 are scaled up, for example 0.85 becomes 850, while 1.2 stays 1.2.
				if(puntos<1) puntos*=1000;
			}
			else
				if(tabla.equals("VET_COMB")) puntos=puntosPorFormulaVet();
				else puntos=puntosPorFormula();
			
			// Truncates toward zero, so 845.9 points become 845.
			return (int)puntos;
	}
	
	//OPCIONES DEL EVENTO.
    public void opcionesEvento(String tablaMySQL)
    {
        // If several rows match, the last one wins. If none match, tabla stays "" and formula
        // stays 0, so puntos reaches puntosPorFormula, where 0 matches no case and gives 0.
        ResultSet tablaOpciones=mysql.consultaMySQL("SELECT tabla, formula, ordenConsulta, distancia FROM "+tablaMySQL+" WHERE pruebaRanking='"+evento+"' AND combinada='"+combinada+"'");
        
        try 
        {
			while(tablaOpciones.next())
			{
				tabla=tablaOpciones.getString(1);
			    formula=tablaOpciones.getInt(2);
			    ordenConsulta=tablaOpciones.getString(3);
			    distancia=tablaOpciones.getInt(4);
			}
			tablaOpciones.getStatement().close();
		} 
        catch (SQLException e)    
        {
        	f.errorJOptionPane(e); 
        }
    }
	
	//MARCA A CONVERTIR EN PUNTOS POR TABLA
	public float puntosPorTabla(String ruta_tabla)
	{
		 try 
		 {
		     int puntos;
			 float marcaArchivo,marcaAux;
			 
			 File file = new File(ruta_tabla+tabla+".txt"); 
			 FileReader lectorArchivo = new FileReader(file);
			 BufferedReader br = new BufferedReader(lectorArchivo);
			 
			 String linea = br.readLine();
			 String [] aux=linea.split("\t");
			 // Seeding marcaAux with the first mark means the first line can only match exactly,
			 // because no mark is both below and above the same value.
			 marcaArchivo=marcaAux=Float.parseFloat(aux[0]);
			 
			 // Hand-timed marks get 0.24 added for distances 1–249 and 0.14 for 250–449. The first
			 // branch already catches 201–249.
			 if(manual.equals("SI") && distancia >0 && distancia<250)	 marcaAtleta+=0.24;
			 else if(manual.equals("SI") && distancia >200 && distancia<450)	 marcaAtleta+=0.14;
			 
			 while(linea!=null)
			 {
				     aux=linea.split("\t");
				     marcaArchivo=Float.parseFloat(aux[0]);
				     puntos=Integer.parseInt(aux[1]);
				     
				     // SI COINCIDE DEVUELVE LOS PUNTOS DEL ARCHIVO
				     if(marcaArchivo==marcaAtleta)
				     {
				    	 br.close();
				    	 return puntos;
				     }
				     
				     // SI ESTÁ ENTRE LAS DOS MARCAS DEVUELVE LOS PUNTOS DEL ARCHIVO
				     if(ordenConsulta.equals("ASC"))
				     	if(marcaAtleta<marcaArchivo && marcaAtleta>marcaAux)
				     	{
				     		br.close();
				     		return puntos;
				     	}
				     	else marcaAux=marcaArchivo;
				     else
				     	if(marcaAtleta>marcaArchivo && marcaAtleta<marcaAux)
				     	{
				     		br.close();
				     		return puntos;
				     	}
				     	else marcaAux=marcaArchivo;
				     
				     linea=br.readLine();
			  }
			  
			  br.close();
		 }
		 catch (IOException e) 
		 {
			f.errorJOptionPane(e);
		 }
		
		 // SI LLEGA HASTA AQUÍ, ES QUE HA HECHO MENOS DE LOS MÍNIMOS.
		 return 0;
	 } 

	// PUNTOS CONVERTIDOS EN MARCA POR TABLA
	public float marcaPorPuntosPorTabla(String ruta_tabla)
	{
		 try 
		 {
		     int puntosArchivo;
			 int puntosAux;
			 float marcaArchivo;
			 
			 File file = new File(ruta_tabla+tabla+".txt"); 
			 FileReader lectorArchivo = new FileReader(file);
			 BufferedReader br = new BufferedReader(lectorArchivo);
			 
			 String linea = br.readLine();
			 String [] aux=linea.split("\t");
			 marcaArchivo=Float.parseFloat(aux[0]);
			 puntosAux=Integer.parseInt(aux[1]);
			 
			 while(linea!=null)
			 {
				     aux=linea.split("\t");
				     marcaArchivo=Float.parseFloat(aux[0]);
				     puntosArchivo=Integer.parseInt(aux[1]);
				     
				     // puntosAtleta is a float compared with the file's integer points, so 700.0
				     // matches the line with 700.
				     if(puntosArchivo==puntosAtleta)
				     {
				    	 br.close();
				    	 return marcaArchivo;
				     }
				     
				     // SI ESTÁ ENTRE LOS DOS PUNTOS DEVUELVE LA MARCA DE LA LÍNEA DEL ARCHIVO
				     if(ordenConsulta.equals("DESC"))
				     	if(puntosAtleta<puntosArchivo && puntosAtleta>puntosAux)
				     	{
				     		br.close();
				     		return marcaArchivo;
				     	}
				     	else puntosAux=puntosArchivo;
				     else if(ordenConsulta.equals("ASC"))
				     	if(puntosAtleta>puntosArchivo && puntosAtleta<puntosAux)
				     	{
				     		br.close();
				     		return marcaArchivo;
				     	}
				     	else puntosAux=puntosArchivo;
				     
				     linea=br.readLine();
			  }
			  
			  br.close();
		 }
		 catch (IOException e) 
		 {
			f.errorJOptionPane(e);
		 }
		 
		 return 0;
	 } 
	
	// MARCA A CONVERTIR EN PUNTOS POR FÓRMULA
	public int puntosPorFormula()
	{
		 double puntos=0;	 
		 
		 if(manual.equals("SI") && distancia >0 && distancia<250)	 marcaAtleta+=0.24;
		 else if(manual.equals("SI") && distancia >200 && distancia<450)	 marcaAtleta+=0.14;
		 
		 // Cases of the form a·(b−mark)^c reward lower marks, and a·(mark−b)^c rewards higher
		 // ones. A negative base makes Math.pow return NaN, which casts to 0. In case 2, a mark of
		 // 2.5 gives 56.0211·1.0^1.05 = 56.
		 switch(formula) 
		 {
          	case 1:	puntos=(0.188807*Math.pow(((marcaAtleta-2.1)*100),1.41));
          				break;
          				
          	case 2:	puntos=(56.0211*Math.pow((marcaAtleta-1.5),1.05));
          				break;
          				
          	case 3:	puntos=(58.015*Math.pow((11.5-marcaAtleta),1.81));
          				break;
          				
          	case 4:	puntos=(0.14354*Math.pow(((marcaAtleta-2.2)*100),1.4));
          				break;
          				
          	case 5:	puntos=(51.39*Math.pow((marcaAtleta-1.5),1.05));
          				break;
          				
          	case 6:	puntos=(9.23076*Math.pow((26.7-marcaAtleta),1.835));
          				break;
          				
          	case 7:	puntos=(20.0479*Math.pow((17-marcaAtleta),1.835));
          				break;
          				
          	case 8:	puntos=(1.84523*Math.pow(((marcaAtleta-0.75)*100),1.348));
  	              		break;
  	              
  	              	case 9:	puntos=(25.4347*Math.pow((18-marcaAtleta),1.81));
        						break;
        						
  	              	case 10:puntos=(0.8465*Math.pow(((marcaAtleta-0.75)*100),1.42));
							break;
							
 	              	case 11:puntos=(20.5173*Math.pow((15.5-marcaAtleta),1.92));
 	              				break;
 	              				
 	              	case 12:puntos=(5.74352*Math.pow((28.5-marcaAtleta),1.92));
 	              				break;
 	              				
 	              	case 13:puntos=(0.08713*Math.pow((305.5-marcaAtleta),1.85));
          						break;
          				
 	              	case 14:puntos=(1.53775*Math.pow((82.0-marcaAtleta),1.81));
 	              				break;
 	              				
 	              	case 15:puntos=(0.03768*Math.pow((480.0-marcaAtleta),1.85));
 	              				break;
 	              				
 	              	case 16:puntos=(10.14*Math.pow((marcaAtleta-7.0),1.08));
          						break;
          				
 	              	case 17:puntos=(12.91*Math.pow((marcaAtleta-4.0),1.1));
          						break;
          				
 	              	case 18:puntos=(0.2797*Math.pow(((marcaAtleta-1.0)*100),1.35));
 	              				break;
 	              				
 	              	case 19:puntos=(15.9803*Math.pow((marcaAtleta-3.8),1.04));
 	              				break;
 	              				
         	case 20:puntos=(0.11193*Math.pow((254.0-marcaAtleta),1.88));
							break;

 	              	case 21:puntos=(4.99087*Math.pow((42.5-marcaAtleta),1.81));
 	              				break;
 	              				
         	case 22:puntos=(13.0449*Math.pow((marcaAtleta-7.0),1.05));
         					break;
         					
	        case 23:puntos=(47.8338*Math.pow((marcaAtleta-1.5),1.05));
         					break;

	        case 24:puntos=(12.3311*Math.pow((marcaAtleta-3.0),1.1));
						break;

	        case 25:puntos=(17.5458*Math.pow((marcaAtleta-6.0),1.05));
						break;

	        case 26:puntos=(52.1403 * Math.pow((marcaAtleta-1.5), 1.05));
						break;
		 }
		 
		 // An unknown formula number leaves puntos at 0.
		 return (int)puntos;
	 }
	 
	 public float redondearMarca(float marca)
	 {
		 // Rounds to hundredths, for example 12.347 → 1234.7 → 1235 → 12.35.
		 return (float)(Math.rint(marca*100)/100);
	 }
	 
	// PUNTOS POR FÓRMULA CON LA MARCA CORREGIDA POR EL COEFICIENTE DE VETERANOS
	public int puntosPorFormulaVet() throws SQLException
	{
		double puntos, coef=obtenerCoefVet();
		 
		if(manual.equals("SI") && distancia >0 && distancia<250)	 marcaAtleta+=0.24;
		else if(manual.equals("SI") && distancia >200 && distancia<450)	 marcaAtleta+=0.14;
		 
		// The coefficient multiplies the already hand-corrected mark, for example 12.00 × 0.9 =
		// 10.80.
		marcaAtleta*=coef;
		marcaAtleta=redondearMarca(marcaAtleta);
		// manual is left as "NO" afterwards, so this instance no longer adds the correction on
		// later calls either.
		manual="NO"; // LA CORRECCIÓN MANUAL YA ESTÁ SUMADA: puntosPorFormula NO LA SUMA OTRA VEZ
		puntos=puntosPorFormula();
		
		return (int)puntos;
	}
	
	// HALLA EL COEFICIENTE CORRECTIVO PARA VETERANOS PARA COMBINADAS.
	public double obtenerCoefVet() throws SQLException
	{
		double coef=1;
		
		// For F-30 and M-30 no query is run and the coefficient stays 1.
		if(!catVet.equals("F-30") && !catVet.equals("M-30"))
		{
			ResultSet rs=mysql.consultaMySQL("SELECT coef FROM coef_comb_vet WHERE catVet='"+catVet+"' AND evento='"+evento+"'");
			
			// If several rows match, the last one wins. If none match, the coefficient stays 1,
			// leaving the mark unchanged.
			while(rs.next())
				coef=rs.getDouble(1);
			rs.getStatement().close();
		}
		
		return coef;
	}

}
