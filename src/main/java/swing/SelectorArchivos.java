/*
 * Opens a modal file chooser limited to one extension, starting at the current user's desktop, and
 * returns the chosen path after passing it through Funciones.quitarBackslash.
 */
package swing;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ranking.Funciones;

public class SelectorArchivos {

    public String type;
    public String textType;

    public SelectorArchivos(String type, String textType) {
        this.type = type;
        this.textType = textType;
    }

    public String seleccionar() {


        JFileChooser selectorArchivo = new JFileChooser();

        // textType is the description shown in the filter list, and type is the single accepted
        // extension.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(textType, type);
        selectorArchivo.setFileFilter(filter);
        selectorArchivo.setAcceptAllFileFilterUsed(false); // Se desactiva la opción "All Files"
        
        String usuario = System.getProperty("user.name");
        selectorArchivo.setCurrentDirectory(new File("C:/Users/" + usuario + "/Desktop"));

        // Stays empty if the user cancels or closes the dialog, so callers get an empty string
        // rather than null.
        String path = "";
        
        // Blocks until the dialog closes; a null parent gives it no owner window.
        int seleccion = selectorArchivo.showOpenDialog(null);

        if (seleccion == JFileChooser.APPROVE_OPTION) {
            File archivo = selectorArchivo.getSelectedFile();
            path = archivo.getPath();

            Funciones funciones = new Funciones();
            path = funciones.quitarBackslash(path);
        }

        return path;
    }
}
