/*
 * Builds the window, fills its panel with the option controls, and only then makes the window
 * visible.
 */
package mileVik;

/**
 * Arranca el conversor de marcas
 *
 */
public class Principal 
{
	public static void main(String[] args)
	{
		Pantalla pantalla = new Pantalla();
		PantallaOpciones opciones = new PantallaOpciones(pantalla.panel);
		opciones.mostrarOpciones();
		pantalla.setVisible(true);
	}
}
