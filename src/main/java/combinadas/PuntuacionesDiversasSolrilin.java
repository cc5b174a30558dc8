/*
 * Converts an athlete's mark into points from plain files instead of a database. The first
 * constructor reads the event's distance, table, formula and sort order from
 * configuracion/configuracion_eventos.txt. puntos then chooses a points table, an age table when
 * ligaVet is "SI", the raw mark, a ten-case veterans formula, or a 21-case plain formula.
 * Veterans-league results keep two decimals, while all others are truncated to whole points. As
 * elsewhere in the class, corrections are written into marcaAtleta, so each conversion changes the
 * instance's mark.
 */
package combinadas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;

import ranking.Funciones;

public class PuntuacionesDiversasSolrilin 
{
	Funciones f=new Funciones();	
	/**
	 * ligaVet "SI" selects the age-graded table and the two-decimal result in puntos.
	 */
	String competicion, evento, manual, tabla, ordenConsulta, catVet, ligaVet;	
	float marcaAtleta, puntosAtleta;
	/**
	 * edadVet is the key searched for in the first column of an age table.
	 */
	int formula, distancia, edadVet;
	
	public PuntuacionesDiversasSolrilin(String competicion,String evento,int distancia,float marcaAtleta,String manual,String catVet, String ligaVet,int edadVet) throws IOException
	{
		this.competicion=competicion;
		this.evento=evento;
        this.distancia=distancia;
        this.marcaAtleta=marcaAtleta;
        this.manual=manual;
        this.catVet=catVet;
        this.ligaVet=ligaVet;
        this.edadVet=edadVet;
        // tabla is cleared before the lookup, so it stays empty if no configuration line matches.
        tabla="";
			
		// File errors here propagate out of the constructor, unlike the table lookups, which
		// report them and return 0.
		opcionesEvento();
	}

	//PARA CONVERTIR LA MARCA EN PUNTOS
	public PuntuacionesDiversasSolrilin(float marcaAtleta,int distancia,String manual,String ordenConsulta)
	{
	    this.marcaAtleta=marcaAtleta;
	    this.distancia=distancia;
	    this.manual=manual;
	    this.ordenConsulta=ordenConsulta;
	    tabla="";
	}
	
	public PuntuacionesDiversasSolrilin(String tabla,String evento,float marcaAtleta,int distancia,String manual, String ordenConsulta)
    {
			this.tabla=tabla;
			this.evento=evento;
        this.marcaAtleta=marcaAtleta;
        this.distancia=distancia;
        this.manual=manual;
        this.ordenConsulta=ordenConsulta;
        // This constructor never sets formula, so it stays 0 and puntos uses the table whenever
        // tabla is non-empty.
        ligaVet="";
    }
	
	public PuntuacionesDiversasSolrilin(float puntosAtleta,String ordenConsulta)
	{
	    this.puntosAtleta=puntosAtleta;
	    this.ordenConsulta=ordenConsulta;
	    tabla="";
	}
	
	//DEVUELVE LOS PUNTOS
	public float puntos(String carpeta) throws SQLException, IOException
	{
			float puntos=0;
			
			if(!tabla.equals("") && formula==0)
			{
				if(!ligaVet.equals("SI"))
					puntos=puntosPorTabla("Tablas/"+carpeta+"/");
				else
					puntos=puntosPorTablaVet("Tablas/"+carpeta+"/");
			}
			else if(formula==-1)
				puntos=marcaAtleta;
			else
				if(tabla.equals("VET_COMB")) puntos=puntosPorFormulaVet();
				else puntos=puntosPorFormula();
			
			// Rounds to hundredths, for example 87.456 → 8745.6 → 8746 → 87.46. Other results are
			// truncated to int and returned as a float.
			if(ligaVet.equals("SI")) 
			{
			    float newPuntos=(float) (Math.round(puntos*100.0)/100.0);
				return newPuntos;
			}
			else return (int)puntos;
	}
	
	//OPCIONES DEL EVENTO.
    public void opcionesEvento() throws IOException
    {    	
		File file = new File("configuracion/configuracion_eventos.txt"); 
		FileReader lectorArchivo = new FileReader(file);
		BufferedReader br = new BufferedReader(lectorArchivo);
		
		String linea = br.readLine();
		while(linea!=null)
		{
			// Each line holds competicion;evento;distancia;tabla;formula;ordenConsulta. The first
			// matching line wins because of the break.
			String [] aux=linea.split(";");
			if(aux[0].equals(competicion) && aux[1].equals(evento))
			{
				distancia=Integer.parseInt(aux[2]);
				tabla=aux[3];
		    	formula=Integer.parseInt(aux[4]);
		    	ordenConsulta=aux[5];
		    	break;
			}
			else linea=br.readLine();
		} 
		
		br.close();
		lectorArchivo.close();
    }
	
	//MARCA A CONVERTIR EN PUNTOS POR TABLA
	public float puntosPorTabla(String ruta_tabla)
	{
	 // The 2 km tables are replaced by the 3 km ones with the mark scaled by 1.5, for example 600
	 // → 900. tabla is rewritten, so later calls read the 3 km file without scaling again.
	 if(tabla.equals("2KM_MARCHA_F")) {tabla="3KM_MARCHA_F"; marcaAtleta=(marcaAtleta/2)*3;}
	 else if(tabla.equals("2KM_MARCHA_M")) {tabla="3KM_MARCHA_M"; marcaAtleta=(marcaAtleta/2)*3;}
		
	 try 
		 {
		     int puntos;
			 float marcaArchivo,marcaAux;
			 
			 File file = new File(ruta_tabla+tabla+".txt"); 
			 FileReader lectorArchivo = new FileReader(file);
			 BufferedReader br = new BufferedReader(lectorArchivo);
			 
			 String linea = br.readLine();
			 String [] aux=linea.split("\t");
			 marcaArchivo=marcaAux=Float.parseFloat(aux[0]);
			 
			 if(manual.equals("SI") && distancia >0 && distancia<250)	 marcaAtleta+=0.24;
			 else if(manual.equals("SI") && distancia >200 && distancia<450)	 marcaAtleta+=0.14;
			 
			 // These offsets are added after the hand-timing correction and before the search, so
			 // the table is looked up with the shifted mark.
			 if(evento.equals("300m vallas (0,84) MASC. AL")) marcaAtleta+=15;
			 else if(evento.equals("300m vallas (0,762) FEM. AL")) marcaAtleta+=20;
			 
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
	
	//MARCA A CONVERTIR EN PUNTOS POR TABLA CON COEFICIENTE PARA VETERANOS
	public float puntosPorTablaVet(String ruta_tabla)
	{
		 try 
		 {
		     int edad;
			 float marcaArchivo,puntos;
			 
			 File file = new File(ruta_tabla+tabla+".txt"); 
			 FileReader lectorArchivo = new FileReader(file);
			 BufferedReader br = new BufferedReader(lectorArchivo);
			 
			 // This first read only starts the loop. Unlike the mark tables, there is no seed
			 // value.
			 String linea = br.readLine();
			 String [] aux=linea.split("\t");
			 
			 if(manual.equals("SI") && distancia >0 && distancia<250)	 marcaAtleta+=0.24;
			 else if(manual.equals("SI") && distancia >200 && distancia<450)	 marcaAtleta+=0.14;
			 
			 while(linea!=null)
			 {
				     aux=linea.split("\t");
				     // Each line holds edad<TAB>marca, the reference mark for that age.
				     edad=Integer.parseInt(aux[0]);
				     marcaArchivo=Float.parseFloat(aux[1]);
				     puntos=0;
				     
				     // SI COINCIDE LA EDAD, CALCULA LOS PUNTOS CON LA MARCA DEL ARCHIVO
				     if(edadVet==edad)
				     {
				    	 br.close();
				    	 
				    	 // The result is a percentage of the age reference. With ASC, a reference
				    	 // of 12.0 and a mark of 15.0 give 80. Otherwise the mark is divided by
				    	 // the reference, so a mark of 5.4 against 6.0 gives 90.
				    	 if(ordenConsulta.equals("ASC")) {puntos=marcaArchivo/marcaAtleta*100; return puntos;}
				    	 else {puntos=marcaAtleta/marcaArchivo*100; return puntos;}
				     }
				     else linea=br.readLine();
			  }
			  
			  br.close();
		 }
		 catch (IOException e) 
		 {
			f.errorJOptionPane(e);
		 }
		
		 // SI LLEGA HASTA AQUÍ, ES QUE NO EXISTE ESA EDAD.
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
			 // Seeds puntosAux with the first line's points, so the first line can only match
			 // exactly.
			 puntosAux=Integer.parseInt(aux[1]);
			 
			 while(linea!=null)
			 {
				     aux=linea.split("\t");
				     marcaArchivo=Float.parseFloat(aux[0]);
				     puntosArchivo=Integer.parseInt(aux[1]);
				     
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
		 
		 // Formulas 1–21; any other number leaves 0. A negative base makes Math.pow return NaN,
		 // which casts to 0.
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
 		 }
		 return (int)puntos;
	 }
	 
	 public float redondearMarca(float marca)
	 {
		 // Rounds to hundredths, for example 12.347 → 12.35.
		 return (float)(Math.rint(marca*100)/100);
	 }
	 
	// PUNTOS POR FÓRMULA CON LA MARCA CORREGIDA POR EL COEFICIENTE DE VETERANOS
	public int puntosPorFormulaVet() throws SQLException, IOException
	{
		double puntos=0, coef=obtenerCoefVet();
		 
		if(manual.equals("SI") && distancia >0 && distancia<250)	 marcaAtleta+=0.24;
		else if(manual.equals("SI") && distancia >200 && distancia<450)	 marcaAtleta+=0.14;
		 
		marcaAtleta*=coef;
		marcaAtleta=redondearMarca(marcaAtleta);
		 
		 // This switch has its own numbering, 1–10, and every case is a·(mark−b)^c. For example,
		 // case 1 with a corrected mark of 2.5 gives 51.39·1.0^1.05 = 51.
		 switch(formula) 
		 {
         	case 1:	puntos=(51.39*Math.pow((marcaAtleta-1.5),1.05));
         				break;
         				
         	case 2:	puntos=(12.91*Math.pow((marcaAtleta-4.0),1.1));
         				break;
         				
         	case 3:	puntos=(13.0449*Math.pow((marcaAtleta-7.0),1.05));
         				break;
         				
         	case 4:	puntos=(10.14*Math.pow((marcaAtleta-7.0),1.08));
         				break;
         				
         	case 5:	puntos=(47.8338*Math.pow((marcaAtleta-1.5),1.05));
         				break;
         				
         	case 6:	puntos=(56.0211*Math.pow((marcaAtleta-1.5),1.05));
         				break;
         				
         	case 7:	puntos=(12.3311*Math.pow((marcaAtleta-3.0),1.1));
         				break;
         				
         	case 8:	puntos=(17.5458*Math.pow((marcaAtleta-6.0),1.05));
         				break;
         				
         	case 9:	puntos=(15.9803*Math.pow((marcaAtleta-3.8),1.04));
             			break;
             				
         	case 10:puntos=(52.1403 * Math.pow((marcaAtleta-1.5), 1.05));
						break;
		 }
		 
		 return (int)puntos;
	}
	
	// HALLA EL COEFICIENTE CORRECTIVO PARA VETERANOS PARA COMBINADAS.
	public double obtenerCoefVet() throws SQLException, IOException
	{
			// Each line holds four ;-separated fields: an unused first column, then catVet, evento
			// and the coefficient.
			File file = new File("configuracion/coef_comb_vet.txt"); 
			double coef=0;
			
			FileReader lectorArchivo = new FileReader(file);
			BufferedReader br = new BufferedReader(lectorArchivo);
			
			String linea = br.readLine();
			while(linea!=null)
			{
				String [] aux=linea.split(";");
				if(aux[1].equals(catVet) && aux[2].equals(evento))
				{
					coef=Double.parseDouble(aux[3]);
	    			break;
				}
				else linea=br.readLine();
			} 
			
			br.close();
			lectorArchivo.close();
		
		// If no line matches, the coefficient is 0. The mark then becomes 0, the formula base
		// turns negative, Math.pow returns NaN, and the points come out as 0.
		return coef;
	}
}
