package propertieseditor;

import com.calmenia.general.utils.PropertiesManager;
import com.calmenia.general.utils.gui.PropertiesEditor;

/**
 * Example of the properties editor dialog: opens it on the properties file
 * named on the command line (read and stored through File4690, so a path
 * "c:/..." is a path of the point-of-sale system). OK stores the values in
 * the file and prints them; Cancel leaves the file as it was.
 */
public class PropertiesEditorExample {

    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: propertieseditor.PropertiesEditorExample <properties file>");
            System.exit(2);
        }
        PropertiesEditor editor = new PropertiesEditor(new PropertiesManager(args[0]), args[0], null);
        String[] names = editor.getDataLabelsArray();
        String[] values = editor.getValues();
        if (values == null) {
            System.out.println("Cancelled: " + args[0] + " unchanged");
            return;
        }
        for (int i = 0; i < values.length; ++i) {
            System.out.println(names[i] + "=" + values[i]);
        }
        System.out.println("Stored " + args[0]);
    }
}
