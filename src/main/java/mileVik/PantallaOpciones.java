/*
 * Builds the mark conversion form on a panel supplied by the caller and runs the conversion when
 * the button is pressed. mostrarOpciones places every widget at fixed coordinates and wires the
 * listeners. listarEventos refills both event lists from the shared sexo field, which the sex
 * combo keeps up to date. On Ejecutar, marcaASegundos turns the typed mark into seconds. Three
 * Conversion objects then give the converted mark and both point values, and formatoTiempo, with
 * tipoEvento and redondearDecimales, turns the converted mark into display text.
 */
package mileVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import ranking.Funciones;

/**
 * Muestra las opciones del programa por pantalla
 *
 */
public class PantallaOpciones 
{
	Funciones f = new Funciones();
	
	String carpeta = "";
	/**
	 * Holds "M" or "F" and is passed to every Conversion. While it is still "", listarEventos
	 * takes its non-"M" branches.
	 */
	String sexo = "";
	
	/**
	 * These are fields rather than locals so that listarEventos can empty and refill them each
	 * time the sex changes.
	 */
	JComboBox<String> cbEvento1 = new JComboBox<String>();
	JComboBox<String> cbEvento2 = new JComboBox<String>();
	
	public JPanel panel;
	
	public PantallaOpciones(JPanel panelPrincipal)
	{
		panel = panelPrincipal;
		// Clears whatever the shared panel held. That panel has a null layout, which is why each
		// widget below gets explicit bounds.
		panel.removeAll();
	}
	
	/**
	 * Muestra las opciones
	 */
	public void mostrarOpciones()
	{
		// Rows advance by 50 pixels. y is 225 for Sexo and 575 for Puntos 2, and the button at y
		// 615, 50 pixels tall, ends at 665, inside the 710-pixel window.
		int y = 15;
		int x = 25;
		
		JTextArea areaInformacion = new JTextArea();
		String info = "Ejemplos para introducir marcas:\nLas marcas de las carreras de velocidad o vallas\ndeben ser electricas. Si son manuales se debe sumar\na la marca 0.24 o 0.14 segun el caso\n\n" +
					  "100ml: 12.00\n800ml: 2:12.00 o 2.12.00\nMaratón: 3:12:00\nJabalina: 50.25\nLongitud: 6.58";
		areaInformacion.setText(info);
		areaInformacion.setEditable(false);
		areaInformacion.setBounds(x, y, 450, 190);
		panel.add(areaInformacion);
		y += 190 + 20;
		
		JLabel labelSexo = new JLabel("Sexo");
		labelSexo.setBounds(x, y, 70, 20);
		panel.add(labelSexo);
		
		JComboBox<String> cbSexo = new JComboBox<String>();
		cbSexo.addItem("M");
		cbSexo.addItem("F");
		cbSexo.setBounds(x + 120, y, 250, 20);
		panel.add(cbSexo);
		// Must be set before listarEventos runs at the end of this block; with sexo still "", the
		// first lists built would lack the "M"-only entries.
		sexo = cbSexo.getSelectedItem().toString();
		y += 50;
		
		cbSexo.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) 
			{
				// Refilling the lists puts the selection back on the first item, "50m", in both
				// combos. updateUI then redraws the panel.
				sexo = cbSexo.getSelectedItem().toString();
				listarEventos();
				panel.updateUI();
			}
		});
		
		listarEventos();
		
		JLabel labelEvento1 = new JLabel("Evento 1");
		labelEvento1.setBounds(x, y, 70, 20);
		panel.add(labelEvento1);
		
		cbEvento1.setBounds(x + 120, y, 250, 20);
		panel.add(cbEvento1);
		y += 50;
	
		JLabel labelMarca1 = new JLabel("Marca 1");
		labelMarca1.setBounds(x, y, 70, 20);
		panel.add(labelMarca1);
		
		final JTextField textMarca1 = new JTextField();
		textMarca1.setBounds(x + 120, y, 250, 20);
		panel.add(textMarca1);
		y += 50;
		
		textMarca1.addKeyListener(new KeyListener() 
		{
			public void keyTyped(KeyEvent e) 
			{
				// Consuming the event in keyTyped keeps the field from inserting the character.
				// Input such as 2:12.00 gets through, but letters do not.
				char caracter = e.getKeyChar();
				
				//Si el caracter no es un numero, un punto, dos puntos o borrar se ignorara
		        if(((caracter < '0') || (caracter > '9')) && (caracter != KeyEvent.VK_BACK_SPACE) && (caracter != '.') && (caracter != ':')) 
		        {
		            e.consume();
		        }
			}
			
			public void keyReleased(KeyEvent e) {}
			
			public void keyPressed(KeyEvent e) {}	
		});
		
		JLabel labelPuntos1 = new JLabel("Puntos 1");
		labelPuntos1.setBounds(x, y, 70, 20);
		panel.add(labelPuntos1);
		
		final JTextField textPuntos1 = new JTextField();
		// This field, Marca 2 and Puntos 2 are read-only; only the button handler writes to them.
		textPuntos1.setEditable(false);
		textPuntos1.setBounds(x + 120, y, 250, 20);
		panel.add(textPuntos1);
		y += 50;
		
		JLabel labelPorcentaje = new JLabel("Porcentaje");
		labelPorcentaje.setBounds(x, y, 70, 20);
		panel.add(labelPorcentaje);
		
		JComboBox<String> cbPorcentaje = new JComboBox<String>();
		cbPorcentaje.addItem("90%");
		cbPorcentaje.addItem("100%");
		cbPorcentaje.setBounds(x + 120, y, 250, 20);
		panel.add(cbPorcentaje);
		y += 50;
		
		JLabel labelEvento2 = new JLabel("Evento 2");
		labelEvento2.setBounds(x, y, 70, 20);
		panel.add(labelEvento2);
		
		cbEvento2.setBounds(x + 120, y, 250, 20);
		panel.add(cbEvento2);
		y += 50;
	
		JLabel labelMarca2 = new JLabel("Marca 2");
		labelMarca2.setBounds(x, y, 70, 20);
		panel.add(labelMarca2);
		
		final JTextField textMarca2 = new JTextField();
		textMarca2.setEditable(false);
		textMarca2.setBounds(x + 120, y, 250, 20);
		panel.add(textMarca2);
		y += 50;
		
		JLabel labelPuntos2 = new JLabel("Puntos 2");
		labelPuntos2.setBounds(x, y, 70, 20);
		panel.add(labelPuntos2);
		
		final JTextField textPuntos2 = new JTextField();
		textPuntos2.setEditable(false);
		textPuntos2.setBounds(x + 120, y, 250, 20);
		panel.add(textPuntos2);
		y += 40;
		
		JButton botonEjecutar = new JButton("<html>Ejecutar</html>");
		botonEjecutar.setBounds(25, y, 100, 50);
		panel.add(botonEjecutar);
		
		botonEjecutar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Neither selection is null, because listarEventos has already filled both combos.
				String prueba1 = cbEvento1.getSelectedItem().toString();
				String prueba2 = cbEvento2.getSelectedItem().toString();
				
				// A mark with no separator, such as "50", becomes 0.
				float marcaAtleta = marcaASegundos(textMarca1.getText());
				
				String porcen = cbPorcentaje.getSelectedItem().toString();
				float porcentaje = 0;
				
				// The combo holds only these two items, so the starting 0 is always replaced.
				if(porcen.equals("90%"))
					porcentaje = (float)0.90;
				else if(porcen.equals("100%"))
					porcentaje = (float)1.00;
				
				Conversion conversion = new Conversion(prueba1, prueba2, porcentaje, marcaAtleta, sexo);
				float marcaAtletaDef = conversion.convertirMarca();
				
				// The converted mark is formatted according to the type of the target event.
				textMarca2.setText(formatoTiempo(marcaAtletaDef, prueba2));
		
				// Takes the same arguments as conversion. Its puntos field is read only after
				// convertirMarca has run and is shown as Puntos 1.
				Conversion conversionPuntos1 = new Conversion(prueba1, prueba2, porcentaje, marcaAtleta, sexo);
				conversionPuntos1.convertirMarca();
				float puntos1 = conversionPuntos1.puntos;
				textPuntos1.setText(String.valueOf(puntos1));
				
				// Swaps the two events and passes in the converted mark instead of the typed one.
				// Its puntos field becomes Puntos 2.
				Conversion conversionPuntos2 = new Conversion(prueba2, prueba1, porcentaje, marcaAtletaDef, sexo);
				conversionPuntos2.convertirMarca();
				float puntos2 = conversionPuntos2.puntos;
				textPuntos2.setText(String.valueOf(puntos2));
			}
		});
	}
	
	/**
	 * Lista todos los eventos
	 */
	public void listarEventos()
	{
		// Both lists are emptied first; without this, each sex change would append a second copy
		// of every event.
		cbEvento1.removeAllItems();
		cbEvento2.removeAllItems();	
		
		cbEvento1.addItem("50m");
		cbEvento1.addItem("55m");
		cbEvento1.addItem("60m");
		cbEvento1.addItem("80m");
		cbEvento1.addItem("100m");
		cbEvento1.addItem("150m");
		cbEvento1.addItem("200m");
		cbEvento1.addItem("200m PC");
		cbEvento1.addItem("300m");
		cbEvento1.addItem("300m PC");
		cbEvento1.addItem("400m");
		cbEvento1.addItem("400m PC");
		cbEvento1.addItem("500m");
		cbEvento1.addItem("600m");
		cbEvento1.addItem("600m PC");
		cbEvento1.addItem("800m");
		cbEvento1.addItem("800m PC");
		cbEvento1.addItem("1000m");
		cbEvento1.addItem("1000m PC");
		cbEvento1.addItem("1500m");
		cbEvento1.addItem("1500m PC");
		cbEvento1.addItem("Milla");
		cbEvento1.addItem("Milla PC");
		cbEvento1.addItem("2000m");
		cbEvento1.addItem("2000m PC");
		cbEvento1.addItem("3000m");
		cbEvento1.addItem("3000m PC");
		cbEvento1.addItem("2 Millas");
		cbEvento1.addItem("2 Millas PC");
		cbEvento1.addItem("5000m");
		cbEvento1.addItem("5000m PC");
		cbEvento1.addItem("10000m");
		cbEvento1.addItem("10km");
		cbEvento1.addItem("15km");
		cbEvento1.addItem("10 Millas");
		cbEvento1.addItem("20km");
		cbEvento1.addItem("Media Maraton");
		cbEvento1.addItem("25km");
		cbEvento1.addItem("30km");
		cbEvento1.addItem("Maraton");
		cbEvento1.addItem("100km");
		cbEvento1.addItem("50mv");
		cbEvento1.addItem("55mv");
		cbEvento1.addItem("60mv");
		cbEvento1.addItem("80mv");
		cbEvento1.addItem("110mv/100mv");
		cbEvento1.addItem("300mv");
		cbEvento1.addItem("400mv");
		cbEvento1.addItem("2000m Obst.");
		cbEvento1.addItem("3000m Obst.");
		cbEvento1.addItem("4x100m");
		cbEvento1.addItem("4x200m");
		cbEvento1.addItem("4x400m");
		cbEvento1.addItem("4x200m PC");
		cbEvento1.addItem("4x400m PC");
		cbEvento1.addItem("3km Marcha");
		cbEvento1.addItem("5km Marcha");
		cbEvento1.addItem("10km Marcha");
		cbEvento1.addItem("20km Marcha");
		cbEvento1.addItem("30km Marcha");
		
		// "35km Marcha" is listed only for "M".
		if(sexo.equals("M"))
			cbEvento1.addItem("35km Marcha");
		
		cbEvento1.addItem("50km Marcha");
		cbEvento1.addItem("Altura");
		cbEvento1.addItem("Pertiga");
		cbEvento1.addItem("Longitud");
		cbEvento1.addItem("Triple Salto");
		cbEvento1.addItem("Peso");
		cbEvento1.addItem("Disco");
		cbEvento1.addItem("Martillo");
		cbEvento1.addItem("Jabalina");
		
		// The combined events differ by sex: Decathlon and Heptathlon PC for "M", Heptathlon and
		// Pentathlon PC otherwise.
		if(sexo.equals("M"))
		{
			cbEvento1.addItem("Decathlon");
			cbEvento1.addItem("Heptathlon PC");
		}
		else
		{
			cbEvento1.addItem("Heptathlon");
			cbEvento1.addItem("Pentathlon PC");
		}

		// Holds the same sequence as cbEvento1, including the sex-dependent entries, so any change
		// to one list has to be mirrored here.
		cbEvento2.addItem("50m");
		cbEvento2.addItem("55m");
		cbEvento2.addItem("60m");
		cbEvento2.addItem("80m");
		cbEvento2.addItem("100m");
		cbEvento2.addItem("150m");
		cbEvento2.addItem("200m");
		cbEvento2.addItem("200m PC");
		cbEvento2.addItem("300m");
		cbEvento2.addItem("300m PC");
		cbEvento2.addItem("400m");
		cbEvento2.addItem("400m PC");
		cbEvento2.addItem("500m");
		cbEvento2.addItem("600m");
		cbEvento2.addItem("600m PC");
		cbEvento2.addItem("800m");
		cbEvento2.addItem("800m PC");
		cbEvento2.addItem("1000m");
		cbEvento2.addItem("1000m PC");
		cbEvento2.addItem("1500m");
		cbEvento2.addItem("1500m PC");
		cbEvento2.addItem("Milla");
		cbEvento2.addItem("Milla PC");
		cbEvento2.addItem("2000m");
		cbEvento2.addItem("2000m PC");
		cbEvento2.addItem("3000m");
		cbEvento2.addItem("3000m PC");
		cbEvento2.addItem("2 Millas");
		cbEvento2.addItem("2 Millas PC");
		cbEvento2.addItem("5000m");
		cbEvento2.addItem("5000m PC");
		cbEvento2.addItem("10000m");
		cbEvento2.addItem("10km");
		cbEvento2.addItem("15km");
		cbEvento2.addItem("10 Millas");
		cbEvento2.addItem("20km");
		cbEvento2.addItem("Media Maraton");
		cbEvento2.addItem("25km");
		cbEvento2.addItem("30km");
		cbEvento2.addItem("Maraton");
		cbEvento2.addItem("100km");
		cbEvento2.addItem("50mv");
		cbEvento2.addItem("55mv");
		cbEvento2.addItem("60mv");
		cbEvento2.addItem("80mv");
		cbEvento2.addItem("110mv/100mv");
		cbEvento2.addItem("300mv");
		cbEvento2.addItem("400mv");
		cbEvento2.addItem("2000m Obst.");
		cbEvento2.addItem("3000m Obst.");
		cbEvento2.addItem("4x100m");
		cbEvento2.addItem("4x200m");
		cbEvento2.addItem("4x400m");
		cbEvento2.addItem("4x200m PC");
		cbEvento2.addItem("4x400m PC");
		cbEvento2.addItem("3km Marcha");
		cbEvento2.addItem("5km Marcha");
		cbEvento2.addItem("10km Marcha");
		cbEvento2.addItem("20km Marcha");
		cbEvento2.addItem("30km Marcha");
		
		if(sexo.equals("M"))
			cbEvento2.addItem("35km Marcha");
		
		cbEvento2.addItem("50km Marcha");
		cbEvento2.addItem("Altura");
		cbEvento2.addItem("Pertiga");
		cbEvento2.addItem("Longitud");
		cbEvento2.addItem("Triple Salto");
		cbEvento2.addItem("Peso");
		cbEvento2.addItem("Disco");
		cbEvento2.addItem("Martillo");
		cbEvento2.addItem("Jabalina");
		
		if(sexo.equals("M"))
		{
			cbEvento2.addItem("Decathlon");
			cbEvento2.addItem("Heptathlon PC");
		}
		else
		{
			cbEvento2.addItem("Heptathlon");
			cbEvento2.addItem("Pentathlon PC");
		}
	}
	
	/**
	 * Convierte la marca de la prueba a segundos
	 * @param marca Marca introducida por el usuario
	 * @return Devuelve la marca en segundos
	 */
	public float marcaASegundos(String marca)
	{
		// The counts of '.' and ':' separators decide which format the mark is read in.
		int contadorPuntos = 0;
		int contadorDosPuntos = 0;
		// Holds the pieces between separators, in order.
		String[] aux = new String[5];
		int j =0;
		int k = 0;
		for(int i = 0; i < marca.length(); i++)
		{
			if(marca.substring(i, i + 1).equals("."))
			{
				contadorPuntos++;
				aux[j] = marca.substring(k, i);
				k = i + 1;
				j++;
			}
			else if(marca.substring(i, i + 1).equals(":"))
			{
				contadorDosPuntos++;
				aux[j] = marca.substring(k, i);
				k = i + 1;
				j++;
			}
		}
		// Saves the piece after the last separator, or the whole string when there is no
		// separator.
		aux[j] = marca.substring(k, marca.length());
		
		// "12.00" has one dot and no colon, so it is read directly as 12.0.
		if(contadorPuntos == 1 && contadorDosPuntos == 0)
		{
			return Float.parseFloat(marca);
		}
		else if((contadorPuntos == 1 && contadorDosPuntos == 1) || (contadorPuntos == 2 && contadorDosPuntos == 0))
		{
			// "2:12.00" splits into "2", "12" and "00", giving 2*60 + 12.00 = 132. "2.12.00" gives
			// the same result.
			int minutos = Integer.parseInt(aux[0]);
			float segundos = Float.parseFloat(aux[1] + "." + aux[2]);
			
			return (minutos * 60) + segundos;
		}
		else if(contadorPuntos == 0 && contadorDosPuntos == 2)
		{
			// "3:12:00" gives 3*3600 + 12*60 + 0 = 11520.
			int horas = Integer.parseInt(aux[0]);
			int minutos = Integer.parseInt(aux[1]);
			int segundos = Integer.parseInt(aux[2]);
			return (horas * 3600) + (minutos * 60) + segundos;
		}
		
		// Every other shape returns 0, such as "50", "" or "1:2:3.4".
		return 0;	
	}
	
	/**
	 * Formatea el tiempo
	 * @param marca Marca en segundos
	 * @param prueba Prueba
	 * @return Devuelve la marca en un formato mas legible
	 */
	public String formatoTiempo(float marca, String prueba)
	{
		// Only race events are split into clock form.
		if(tipoEvento(prueba).equals("CARRERA"))
		{
			// Rounded first, so 179.996 carries into "03:00.00".
			marca = (float) redondearDecimales(marca, 2);
			// 11520 gives 3 hours, 12 minutes and 0.0 seconds, shown as "3:12:00.00". 132 gives 0
			// hours and 2 minutes, shown as "02:12.00".
			int horas = ((int) marca / 3600);
			float aux = marca - (horas * 3600);
			int minutos = ((int)aux / 60);
			float segundos = marca - (horas * 3600) - (minutos * 60);
			segundos = (float) redondearDecimales(segundos, 2);
			
			String min = String.valueOf(minutos);
			String seg = String.valueOf(segundos);
			
			// Minutes and seconds are padded to two integer digits and two decimals. For example,
			// 5.5 seconds goes "5.5", then "05.5", then "05.50".
			if(minutos < 10)
				min = "0" + min;
			if(segundos < 10)
				seg = "0" + seg;
			if(seg.equals("00.0"))
				seg = seg + "0";
			if(seg.length() == 4)
				seg = seg + "0";
				
			// Hours are not zero-padded, and they are left out when zero.
			if(horas != 0)
				return horas + ":" + min + ":" + seg;
			else
				return min + ":" + seg;
		}
		else
		{
			// Field and combined events show the raw float, such as "6.58".
			return String.valueOf(marca);
		}
	}
	
	/**
	 * Devuelve el tipo de evento
	 * @param evento Evento que se quiere comprobar el tipo
	 * @return Si es una carrera devuelve CARRERA y si es un concurso devuelve CONCURSO
	 */
	public String tipoEvento(String evento)
	{
		// A name starting with a digit, or a mile or marathon race, is CARRERA and any other name
		// is CONCURSO.
		if(evento.startsWith("Milla") || evento.endsWith("Maraton"))
			return "CARRERA";
		try
		{
			// Reading the first character as a digit covers names such as "100m", "4x100m" and
			// "3km Marcha".
			Integer.parseInt(evento.substring(0, 1));
			return "CARRERA";
		}
		catch(NumberFormatException e)
		{
			//CONCURSOS
			return "CONCURSO";
		}
	}
	
	/**
	 * Redondea un valor.
	 * @param valorInicial Valor
	 * @param numeroDecimales Numero de decimales a redondear
	 * @return Devolvera el valor redondeado
	 */
	public double redondearDecimales(float valorInicial, int numeroDecimales) 
	{
	    double resultado = valorInicial;
	    
	    // Rounds only the fractional part, half up via Math.round, then adds the floor back.
	    // 12.347 gives 34.7, which rounds to 35, giving 12.35. 179.996 gives 99.6, which rounds to
	    // 100, giving 180.0.
	    double parteEntera = Math.floor(resultado);
	    resultado = (resultado - parteEntera) * Math.pow(10, numeroDecimales);
	    resultado = Math.round(resultado);
	    resultado = (resultado / Math.pow(10, numeroDecimales)) + parteEntera;
	    
	    return resultado;
	}
}
