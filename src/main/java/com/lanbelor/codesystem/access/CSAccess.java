package com.lanbelor.codesystem.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.lanbelor.exception.SException;

/**
 * Access to one code system by its name. The code system is the file {@code <name>.xml} in the
 * given folder, else in the folder named by the system property {@code codesystem.dir}; if that
 * folder has no such file (or none is set), the resource {@code <name>.xml} in this package.
 */
public class CSAccess<T extends SpiritCodeSystem> {

	private static final String DIR_PROPERTY = "codesystem.dir";

	private final SpiritCodeSystem cs;

	public CSAccess(String name, String folder) throws SException {
		String dir = folder != null ? folder : System.getProperty(DIR_PROPERTY);
		File file = dir == null ? null : new File(dir, name + ".xml");
		try (InputStream in = file != null && file.isFile() ? new FileInputStream(file)
				: CSAccess.class.getResourceAsStream(name + ".xml")) {
			if (in == null) {
				throw new SException("Code system " + name + " not found");
			}
			cs = new SpiritCodeSystem(name, in);
		} catch (IOException e) {
			throw new SException("Code system " + name + " could not be read", e);
		}
	}

	@SuppressWarnings("unchecked")
	public T cs() {
		return (T) cs;
	}
}
