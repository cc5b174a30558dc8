/*
 * Creates the main window, fixed at 500 by 710 and centred, which ends the program when closed,
 * and holds one empty null-layout panel for other code to fill.
 */
package mileVik;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import ranking.Funciones;

/**
 * Crea la pantalla principal
 *
 */
public class Pantalla extends JFrame 
{
	private static final long serialVersionUID = 1L;
	Funciones f = new Funciones();
	
	public JPanel panel;
	
	public Pantalla()
	{
		try
		{
		    // Set before any widget is created so every widget gets this look; on failure the
		    // exception goes to errorJOptionPane and the default look remains.
		    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		    
		} 
		catch(ClassNotFoundException | UnsupportedLookAndFeelException | InstantiationException | IllegalAccessException e) 
		{
			f.errorJOptionPane(e);
		}
		
		setTitle("Conversor Marcas v2.1 - Tabla IAAF 2017");
		setSize(500, 710);
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
		panel = new JPanel();
		getContentPane().add(panel);
		panel.setLayout(null);	
	}	
}
