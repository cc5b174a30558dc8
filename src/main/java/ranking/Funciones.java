/*
 * Provides stateless helpers with no fields. They show Swing dialogs and convert race times
 * between text, seconds and milliseconds. They also compute ages from date strings and reformat
 * dates. They escape single quotes, list the split columns of a race from the database, and check
 * whether the XAMPP control panel is running. Most parsers choose a layout from the string's
 * length or separator positions, so input outside the listed layouts yields 0 or an exception.
 */
package ranking;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class Funciones {

	public void JOptionPaneError(String texto){
		JOptionPane.showMessageDialog(null, texto,
									"Question", JOptionPane.ERROR_MESSAGE);
	}

	public void JOptionPane(String texto){
		JOptionPane.showMessageDialog(null, texto,
									"Question", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Only the stack frames are shown, one per line; the exception message itself is not included.
	 */
	public void errorJOptionPane(Exception e){
		StackTraceElement[] stck = e.getStackTrace();
		String error = "";
		for (int i = 0; i < stck.length; i++) {
			error += stck[i].toString() + "\n";
		}
		JOptionPane.showMessageDialog(null, error,
										"Question", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Every backslash becomes a forward slash, e.g. "C:\a\b" gives "C:/a/b".
	 */
	public String quitarBackslash(String aux) {
		String nuevo = "";

		char[] str = aux.toCharArray();
		for (int i = 0; i < aux.length(); i++) {
			if(str[i] == '\\'){
				nuevo += "/";
			}else{
				nuevo += str[i];
			}
		}
		return nuevo;
	}

	/**
	 * Expects H:M:S.f. The part after the dot is read as an integer count of milliseconds, so
	 * "0:01:02.5" gives 1*60000 + 2*1000 + 5 = 62005. A missing dot makes the second nextToken
	 * throw NoSuchElementException.
	 */
	public int aMili(String hora) {
		String[] datos = hora.split(":");

		int h = Integer.parseInt(datos[0]);
		int m = Integer.parseInt(datos[1]);
		String sec = datos[2];
		StringTokenizer sec1 = new StringTokenizer(sec,".");
		String[] sec2 = new String[2];
		sec2[0] = sec1.nextToken();
		sec2[1] = sec1.nextToken();

		int segundos = Integer.parseInt(sec2[0]);
		int mili = Integer.parseInt(sec2[1]);

		mili = mili + (segundos * 1000) + (m  * 60000) + (h * 3600000);

		return mili;
	}

	/**
	 * The length picks the layout, e.g. "1:05:30" (length 7) gives 1*3600 + 5*60 + 30 = 3930. Any
	 * length other than 4, 5, 7 or 8 returns 0.
	 */
	public int aSegundos(String tiempo){
		int horas = 0;
		int minutos = 0;
		int segundos= 0;

		switch(tiempo.length()){
			case 4:
				minutos = Integer.parseInt(tiempo.substring(0, 1));
				segundos = Integer.parseInt(tiempo .substring(2, 4));
			break;
			case 5:
				minutos = Integer.parseInt(tiempo.substring(0, 2));
				segundos = Integer.parseInt(tiempo .substring(3, 5));
			break;
			case 7:
				horas = Integer.parseInt(tiempo.substring(0, 1));
				minutos = Integer.parseInt(tiempo.substring(2, 4));
				segundos = Integer.parseInt(tiempo .substring(5, 7));
			break;
			case 8:
				horas = Integer.parseInt(tiempo.substring(0, 2));
				minutos = Integer.parseInt(tiempo.substring(3, 5));
				segundos = Integer.parseInt(tiempo .substring(6, 8));
			break;
		}
		return (horas*3600) + (minutos*60) + segundos;
	}


	/**
	 * A comma is first turned into a dot. Lengths 4 and 5 are read whole as seconds, e.g. "12,34"
	 * gives 12.34. Length 8 "01:12.34" gives 60 + 12.34 = 72.34. Other lengths return 0.
	 */
	public float aSegundosCentesimas(String tiempo){
		float minutos = 0;
		float segundos= 0;

		tiempo = tiempo.replace(",",".");

		switch(tiempo.length()){
			case 4:
			case 5:
				segundos = Float.parseFloat(tiempo);
			break;
			case 7:
			{
				String min = tiempo.substring(0, 2);
				String sec = tiempo.substring(3, 7);
				minutos = Float.parseFloat(min);
				segundos = Float.parseFloat(sec);
			}
			break;
			case 8:
			{
				String min = tiempo.substring(0, 2);
				String sec = tiempo.substring(3, 8);
				minutos = Float.parseFloat(min);
				segundos = Float.parseFloat(sec);
			}
			break;
			default:

			return 0;
		}
		return (minutos*60) + segundos;

	}

	/**
	 * The decision rests on length alone. "12.3" (4) gives "SI" and "12.34" (5) gives "NO".
	 */
	public String esManual(String tiempo){
		switch(tiempo.length()){
			case 3:
				return "SI";
			case 4:
				return "SI";
			case 7:
				return "SI";
		}
		return "NO";
	}

	/**
	 * Leftover milliseconds round the seconds up, and the carries ripple upward. 3599500 gives 0
	 * h, 59 min, 59 s and 500 ms, so the seconds become 60, the minutes become 60, and the output
	 * is "1:00:00". Minutes are zero-padded only when hours are shown, so 65000 gives "1:05".
	 */
	public String milliSecsToTime(int millisecs){
		int horas = millisecs/(3600*1000);
		millisecs = millisecs%(3600*1000);
		int minutos = millisecs/(60*1000);
		millisecs  = millisecs%(60*1000);
		int segundos = millisecs/(1000);
		millisecs = millisecs%(1000);
		if(millisecs != 0){
			segundos++;
		}

		if(segundos == 60){
			minutos++;
			segundos = 0;
		}
		if(minutos == 60){
			horas++;
			minutos = 0;
		}
		String h = String.valueOf(horas);
		String m = String.valueOf(minutos);
		String s = String.valueOf(segundos);
		if(segundos < 10){
			s = "0"+s;
		}
		if(minutos < 10 && horas != 0){
			m = "0"+m;
		}
		if(horas == 0){
			return m+":"+s;
    	}
		return h+":"+m+":"+s;
	}

	/**
	 * The result is tiempoNeto*1000/distancia truncated to an int and formatted as milliseconds,
	 * e.g. 2400 and 10 give 240000, shown as "4:00". A distancia of 0 gives Infinity, which the
	 * int cast turns into Integer.MAX_VALUE.
	 */
	public String ritmo(int tiempoNeto, int distancia){
		double t = tiempoNeto;
		double d = distancia;
		double mult = (t * 1000)/d;
		int ritmo = (int) mult;

		return milliSecsToTime(ritmo);
	}

	/**
	 * Reads year, month and day from the fixed positions of a yyyy-MM-dd string.
	 */
	public int calcularAno(String fechaNac){
		return Integer.parseInt(fechaNac.substring(0,4));
	}

	public int calcularMes(String fechaNac){
		return Integer.parseInt(fechaNac.substring(5,7));
	}

	public int calcularDia(String fechaNac){
		return Integer.parseInt(fechaNac.substring(8,10));
	}

	/** CALCULAR EDAD CON EL FORMATO YYYY-MM-DD**/
	public int edad(String fechaNac, String fechaPrueba){
    	// Subtracts the years, then takes one off if the test month and day fall before the birth
    	// month and day. For example, 2000-06-15 to 2020-06-14 gives 20 - 1 = 19.
    	int edad;
    	String[] fecha1,fecha2;
    	fecha1 = fechaNac.split("-");
    	fecha2 = fechaPrueba.split("-");
		edad = Integer.parseInt(fecha2[0])-Integer.parseInt(fecha1[0]);
    	if(Integer.parseInt(fecha2[1]) < Integer.parseInt(fecha1[1])){
    		edad--;
    	}else{
    		if((Integer.parseInt(fecha2[1]) == Integer.parseInt(fecha1[1])) &&(Integer.parseInt(fecha2[2]) < Integer.parseInt(fecha1[2]))){
    			edad--;
    		}
    	}
    	return edad;
    }

	/** CALCULAR EDAD CON EL FORMATO DD/MM/YYYY **/
	public int edadConBarra(String fechaNac, String fechaPrueba){
    	// Same rule as edad, but for dd/MM/yyyy, so index 2 holds the year and index 0 the day.
    	int edad;
    	String[] fecha1,fecha2;
    	fecha1 = fechaNac.split("/");
    	fecha2 = fechaPrueba.split("/");
		edad = Integer.parseInt(fecha2[2])-Integer.parseInt(fecha1[2]);
    	if(Integer.parseInt(fecha2[1]) < Integer.parseInt(fecha1[1])){
    		edad--;
    	}else{
    		if((Integer.parseInt(fecha2[1]) == Integer.parseInt(fecha1[1])) &&(Integer.parseInt(fecha2[0]) < Integer.parseInt(fecha1[0]))){
    			edad--;
    		}
    	}
    	return edad;
    }

	/** PARCIALES **/
	public ArrayList<String> parciales(String baseDatos, String carrera) throws SQLException{
		// A new connection is opened on each call. Each row becomes "columna-distancia", joined
		// with a hyphen.
		MySQL mysql = new MySQL(baseDatos);
		// Escapar barras y comillas para no romper el literal SQL
		String carreraSegura = carrera.replace("\\", "\\\\").replace("'", "\\'");
		ResultSet rsParciales = mysql.consultaMySQL("SELECT columna, distancia FROM parciales WHERE carrera='" + carreraSegura + "'");
		ArrayList<String> parciales = new ArrayList<String>();
		while(rsParciales.next()){
			parciales.add(rsParciales.getString(1) + "-" + rsParciales.getString(2));
		}
		return parciales;
	}

	/**
	 * Runs the Windows tasklist program found under the windir environment variable. Returns true
	 * as soon as an output line starts with the 17 characters "xampp-control.exe". Any exception
	 * is shown in a dialog and false is returned.
	 */
	public boolean XAMPP(){
		boolean xampp = false;
		try {
			String linea;
			// Ruta al ejecutable del programa de tareas
			String admin = System.getenv("windir") + "\\system32\\" + "tasklist.exe";

			// Ejecuta el programa de tareas que es asincrono
			Process proceso = Runtime.getRuntime().exec(admin);
			// conseguir un flujo de entrada para esto lo da el metodo getInputStream()
			// que proporciona el objeto proceso
			BufferedReader input = new BufferedReader(new InputStreamReader(proceso.getInputStream()));

			while ((linea = input.readLine()) != null) {
				if(linea.length() >= 17 && linea.substring(0, 17).equals("xampp-control.exe")){
					input.close();
					return true;
				}

			}
			input.close();

		} catch (Exception e) {
			this.errorJOptionPane(e);
		}
		return xampp;
	}

	/**
	 * Reorders yyyy-MM-dd by position, e.g. "2020-03-07" gives "07/03/2020".
	 */
	public String fechaEspana(String texto){
		String ano = texto.substring(0, 4);
		String mes = texto.substring(5, 7);
		String dia = texto.substring(8, 10);

		return dia+"/"+mes+"/"+ano;
	}

	public boolean tieneComilla(String aux){
		if(aux.indexOf("'") != -1){
			return true;
		}
		return false;
	}

	/**
	 * Each single quote gets a backslash in front of it, e.g. "a'b" gives "a\'b". A string without
	 * quotes is returned unchanged.
	 */
	public String quitarComilla(String aux){
		if(this.tieneComilla(aux)){
			return aux.replace("'", "\\'");
		}
		return aux;
	}

	/** DEVOLVER LOS TIEMPOS DE HH:MM:SS, MM:SS, HH:MM:SS.DE, MM:SS.DE A SEGUNDOS **/
	public double marcasDouble(String aux){
		// Only the text before the first space is used, and any "::" turns the mark into "0",
		// which parses to 0.0. With a colon present, the length selects the layout and unlisted
		// lengths return 0. For example, "1:23.45" (length 7, colon at 1) gives 60 + 23.45 =
		// 83.45, and "01:02:03" gives 3723. Without a colon, a comma becomes a dot, so "10,5"
		// gives 10.5.
		aux = aux.split(" ")[0];
		aux = quitarDoblePuntos(aux);
		double marcaDouble = 0;
		double hora = 0, minutos = 0, segundos = 0;

		if(aux.indexOf(":") != -1){
			switch(aux.length()){
			case 5:
				minutos = Double.parseDouble(aux.substring(0,2));
				segundos = Double.parseDouble(aux.substring(3,5));
				marcaDouble = minutos*60 + segundos;
				break;
			case 6:
				minutos = Double.parseDouble(aux.substring(0,1));
				segundos = Double.parseDouble(aux.substring(2,6));
				marcaDouble = minutos*60 + segundos;
				break;
			case 7:
				/** MM:SS.ss **/
				if(aux.indexOf(".") != -1){
					/** M:SS.ss **/
					if(aux.indexOf(":") == 1){
						minutos = Double.parseDouble(aux.substring(0,1));
						segundos = Double.parseDouble(aux.substring(2,7));
						marcaDouble = minutos*60 + segundos;
					}
					/** MM:SS.s **/
					else if(aux.indexOf(":") == 2){
						minutos = Double.parseDouble(aux.substring(0,2));
						segundos = Double.parseDouble(aux.substring(3,7));
						marcaDouble = minutos*60 + segundos;
					}
				}
				/** H:MM:SS **/
				else{
					hora = Double.parseDouble(aux.substring(0,1));
					minutos = Double.parseDouble(aux.substring(2,4));
					segundos = Double.parseDouble(aux.substring(5,7));
					marcaDouble = hora*3600 + minutos*60 + segundos;
				}
				break;
			case 8:
				/** MM:SS.ss**/
				if(aux.indexOf(".") != -1){
					minutos = Double.parseDouble(aux.substring(0,2));
					segundos = Double.parseDouble(aux.substring(3,8));
					marcaDouble = minutos*60 + segundos;
				}
				/** HH:MM:SS**/
				else{
					hora = Double.parseDouble(aux.substring(0,2));
					minutos = Double.parseDouble(aux.substring(3,5));
					segundos = Double.parseDouble(aux.substring(6,8));
					marcaDouble = hora*3600 + minutos*60 + segundos;
					if(hora > 20){ //EN EL CASO DE SER UN TIEMPOS MM:SS:ss
						// For example, "45:12:34" is re-read as 45*60 + 12 = 2712, and the last
						// field is dropped.
						hora = 0;
						minutos = Double.parseDouble(aux.substring(0,2));
						segundos = Double.parseDouble(aux.substring(3,5));
						marcaDouble = minutos*60 + segundos;
					}
				}
				break;
			case 10:
				/** H:MM:SS.ss **/
				hora = Double.parseDouble(aux.substring(0,1));
				minutos = Double.parseDouble(aux.substring(2,4));
				segundos = Double.parseDouble(aux.substring(5,10));
				marcaDouble = hora*3600 + minutos*60 + segundos;
				break;
			}
			return marcaDouble;
		}else if (aux.contains(",")){
			aux = aux.replace(",", ".");
		}
		return Double.parseDouble(aux);
	}

	/** HALLA LA CANTIDAD DE DIGITOS DESPUES DEL PUNTO
	 *
	 */
	public int digitosDecimal(String aux){
		// Without a dot, indexOf gives -1, so the whole string is counted: "12.345" gives 3, and
		// "123" also gives 3.
		int posPunto = aux.indexOf(".");
		String aux1 = aux.substring(posPunto+1);
		return aux1.length();
	}

	public String quitarDoblePuntos(String aux){
		// Every adjacent pair of characters is checked, so a string shorter than 2 is returned as
		// is.
		for(int i=0; i<aux.length()-1; i++){
			if(aux.substring(i, i+2).equals("::")){
				return "0";
			}
		}
		return aux;
	}
	
	public boolean esPC(String prueba){
		// Returns true only when the first "PC" ends the string: "10PC" is true and "PC10" is
		// false. When "PC" is absent, -1 + 2 = 1, so any one-character string also returns true.
		int inicioFinalCadena = prueba.indexOf("PC");
		if((inicioFinalCadena + 2) == prueba.length()){
			return true;
		}
		return false;
	}
}
