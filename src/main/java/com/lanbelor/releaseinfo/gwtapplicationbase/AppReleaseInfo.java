package com.lanbelor.releaseinfo.gwtapplicationbase;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * ReleaseInfo
 * 
 */

public class AppReleaseInfo extends ReleaseInfo
{
    /** Constructor */
    public AppReleaseInfo () {super();}
    
    /** Fecha y hora de construcción. */
    private static Date buildDate = new Date (1742213253026l);
    /** Recuperacion del campo  */
    @Override
    public Date getBuildDate () {return buildDate;}
    /** Nombre del proyecto del cual forma parte. */
    private static String project = "GwtApplicationBase";
    /** Recuperacion del campo  */
    @Override
    public String getProject () {return project;}
    /** Fecha y hora en formato "ISO 8601 UTC" (yyyy-MM-dd'T'HH:mm:ss'Z' SOLO UTC) de cuando se iniciò el build. */
    private static String buildTimeStamp = "2025-03-17T11:51:09Z";
    /** Recuperacion del campo  */
    @Override
    public String getBuildTimeStamp () {return buildTimeStamp;}
    /** Derechos de autor. */
    private static String copyright = "Example Company GmbH.";
    /** Recuperacion del campo  */
    @Override
    public String getCopyright () {return copyright;}
    /** E-mail. */
    private static String mail = "office@example-company.example";
    /** Recuperacion del campo  */
    @Override
    public String getMail () {return mail;}
    /** Versión. */
    private static String version = "TRUNK-SNAPSHOT";
    /** Recuperacion del campo  */
    @Override
    public String getVersion () {return version;}
    /** Nombre de la compañia. */
    private static String company = "Example Company GmbH.";
    /** Recuperacion del campo  */
    @Override
    public String getCompany () {return company;}
    /** Nombre host que se uso para construir y direccion ip. */
    private static String buildHost = "build-host.example 203.0.113.10";
    /** Recuperacion del campo  */
    @Override
    public String getBuildHost () {return buildHost;}
    /** Número de construcción. */
    private static String buildNumber = "3128";
    /** Recuperacion del campo  */
    @Override
    public String getBuildNumber () {return buildNumber;}
    /** Pagina web. */
    private static String home = "http://www.example-company.example";
    /** Recuperacion del campo  */
    @Override
    public String getHome () {return home;}

    /**
     * Programa principal para demostracion.
     * Para imprimir como texto las properties de la clase, usar linea de comando como:<br/>
     * <tt>$ java com.lanbelor.releaseinfo.gwtapplicationbase.AppReleaseInfo -t</tt><br/>
     * De lo contrario, abrirà una ventana con las informacion.
     * @param args
     * @throws Exception
     */
    public static void main (String[] args) throws Exception
    {
        // The length check avoids indexing an empty array. Only "-t" as the first argument selects
        // text output; any other first argument, or none, falls through to the window, and further
        // arguments are ignored.
        if ((args.length != 0) && (args[0].equals ("-t")))
        {
            // Both branches build the viewer from this class, so the values shown come from the
            // static fields above.
            JReleaseInfoViewer view = new JReleaseInfoViewer (AppReleaseInfo.class);
            view.showText ();
        }
        else
        {
            JReleaseInfoViewer view = new JReleaseInfoViewer (AppReleaseInfo.class);
            view.showInfo ();
        }
    }
}
