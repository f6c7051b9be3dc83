// Stand-in for the JReleaseInfo tool's viewer, which no package registry serves: it reads the
// release properties through the getters of the class it is given and prints or shows them.
package ch.oscg.jreleaseinfo;

import java.awt.GridLayout;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class JReleaseInfoViewer {

	private final Class<?> releaseInfoClass;

	public JReleaseInfoViewer(Class<?> releaseInfoClass) {
		this.releaseInfoClass = releaseInfoClass;
	}

	/** Prints every release property, one "name: value" line each, on standard output. */
	public void showText() throws Exception {
		for (Map.Entry<String, Object> e : properties().entrySet()) {
			System.out.println(e.getKey() + ": " + e.getValue());
		}
	}

	/** Shows the release properties in a window. */
	public void showInfo() throws Exception {
		Map<String, Object> props = properties();
		SwingUtilities.invokeAndWait(() -> {
			JPanel panel = new JPanel(new GridLayout(0, 2, 8, 2));
			for (Map.Entry<String, Object> e : props.entrySet()) {
				panel.add(new JLabel(e.getKey()));
				panel.add(new JLabel(String.valueOf(e.getValue())));
			}
			JFrame frame = new JFrame("Release info: " + props.get("project"));
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
	}

	private Map<String, Object> properties() throws Exception {
		Object info = releaseInfoClass.getDeclaredConstructor().newInstance();
		Map<String, Object> props = new LinkedHashMap<>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(releaseInfoClass, Object.class).getPropertyDescriptors()) {
			if (pd.getReadMethod() != null) {
				props.put(pd.getName(), pd.getReadMethod().invoke(info));
			}
		}
		return props;
	}
}
