/*
 * Keeps the program's release history and the last known firmware versions as packed static
 * strings, and turns them into HTML fragments written through the logger. getVersionInfo runs only
 * in the development environment. It takes the newest release tag from the "++"-separated
 * newVersionLog and writes a heading, that release's change notes and a download heading, then
 * calls checkLastSwVersions. checkLastSwVersions compares each stored firmware version with the
 * latest one SoftwareVersions returns and lists only the modules where the database is ahead.
 * getCurrentVersion instead reads the tag at the front of the German log, and since no method
 * writes to the fields, the methods can be called in any order.
 */
package db;

import Control.ActionController;
import Control.Logger;

import desktopapplication1.DesktopApplication1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import types.Software;

/**
 * Every member is static, so no instance state is involved and the strings below are shared by all
 * callers.
 */
public class VersionLog {
    /**
     * The logger is looked up by ActionController's class name rather than by this class's name,
     * and every HTML fragment built here is written through its direct method.
     */
    public static Logger logger = Logger.getLogger(ActionController.class.getName());

    /**
     * German release history, newest first, where each entry starts with a tag followed by a
     * colon. getCurrentVersion uses only the text before the first colon (currently "2022.1"), so
     * a new release must be put at the very start of this string. Later entries mix ": ", "; " and
     * newline separators, and no method here splits them.
     */
    static String versionLogGerman = "2022.1: 2021.4: 2021.3: 2021.1: 2020.4: 2020.3.1: 2020.3: 2020.2: 2020.1.1: 2020.1: 2019.4: 2019.3.1: 2019.3: 2019.1.2: 2019.1.1: 2019.1: 2018.4: "+
                                     ";2018.3.1: ;2018.3.2: ;2018.3: ;2018.2: ;2018.1.3: ;2018.1.2: ;2018.1.1: ;2018.1: ;2017.4: ;2017.3.1: ;2017.3: ;3.06beta: ;V3.05beta: ;V3.04beta: ;V3.03beta: ;V3.02beta: " +
                                     "; V3.01: ; V3.00: "+
                                     "; V2.41.0: Neue Firmware für Lichtmodule, Fehler behoben mit neuen Funktionen; " +
                                     "V2.40.2: Interims version; V2.40.1: Interims version; " +
                                     "V2.40.0: Kanäle einlernen und LiveDaten verbessert; " +
                                     "V2.39.0: Grundlegende Weiterentwicklungen; "+
                                     "V2.38.0: Grundlegende Weiterentwicklungen; "+
                                     "V2.37.0: LiveDataLog eingebaut, Problem mit USB Interface behoben, MFU Modus reaktiviert; "+
                                     "V2.36.0: Neue, verbesserte Firmware für KLM; "+
                                     "V2.35.0: Copy/Paste Verhalten verbessert; "+
                                     "V2.34.0: Farbgebung und Bedienung verbessert, Neue KLM 4/12 Firmware; "+
                                     "V2.33.0: Actros Werkseinstellungen korrigiert; "+
                                     "V2.32.2: KLB 8/20 hinzugefügt, RestoreFactorySettings kann nun auch globale Einstellungen setzen.; "+
                                     "V2.32.1: MAN Werkseinstellungen korrigiert, 'Aus' Anzeige korrigiert; "+
                                     "V2.32.0: Symbolleiste eingebaut; "+
                                     "V2.31.0: Einlernvorgang verbessert; "+
                                     "V2.30.2: Bugfix Geräteinformationsassistent; "+
                                     "V2.30.1: Neue Software Versionen für Lichtassistent und Infrarot; "+
                                     "V2.30.0: Zusatzfunktionen erweitert (der halbe Knüppelweg steuert ebenfalls Funktionen); "+
                                     "V2.29.0: Analysiere System Assistent verbessert; "+
                                     "V2.28.0: Threading verbessert; "+
                                     "V2.27.0: Logging erweitert; "+
                                     "V2.26.0: Grundlegende Verbesserungen; "+
                                     "V2.25.0: Zweite Belegung gefixt, LiveDaten und Systemeinstellungen umgebaut und optimiert; "+
                                     "V2.24.0: Generelle Überarbeitung; "+
                                     "V2.23.0: Generelle Überarbeitung; "+
                                     "V2.22.0: Generelle Überarbeitung; "+
                                     "V2.21.0: Verbesserungen der Anzeige des Startbildschirms; "+
                                     "V2.20.0: Kleinere Verbesserungen; "+
                                     "V2.19.0: Verbesserungen im Updateprozess; "+
                                     "V2.18.0: ControlPanel kann nun beschädigte Module finden und reparieren; "+
                                     "V2.17.0: System Analyse Assistent implementiert; "+
                                     "V2.16.0: Probleme auf 64Bit Rechnern gelöst; "+
                                     "V2.15.0: Weiterentwicklung: Neuer StartScreen, weitere LiveData Funktionalitäten "+
                                     "V2.14.0: Diverse Bugfixes "+
                                     "V2.13.0: Live Data eingeführt, Diverse Verbesserungen "+
                                     "V2.12.0: Fehlerbehebung im Updateprozess "+
                                     "V2.11.0: Neuer Startschirm "+
                                     "V2.10.0: Grundlegene Weiterntwicklungen "+
            "V2.08.0 beta: Menüpunkt \"Globale Einstellungen eingeführt\"\n"+
            "V2.07.0 beta: Menü \"Assistenten\" eingeführt und Menüpunkt Geräteinformationen erstellt.\n"+
            "V2.06.0: COM Port Selektion korrigiert, wurde früher ignoriert";

    /**
     * English counterpart of versionLogGerman with the same leading "2022.1" tag; when a release
     * is added, both lists need the new tag at the front.
     */
    static String versionLogEnglish = "2022.1: 2021.4: 2021.3: 2021.1: 2020.4: 2020.3.1: 2020.3: 2020.2: 2020.1.1: 2020.1: 2019.4: 2019.3: 2019.1.2: 2019.1.1: 2019.1: 2018.4: "+
                                      ";2018.3.2: ;2018.3.1: ;2018.3: ;2018.2: ;2018.1.3: ;2018.1.2: ;2018.1.1: ;2018.1: ;2017.4: ;2017.3.1: ;2017.3: ;V3.06beta: ;V3.05beta: ;V3.04beta: ;V3.03beta: ;V3.02beta: "+
                                      "; V3.01: ; V3.00: "+
                                    "; V2.41.0: New Firmware for light modules, fixed bug with new functions; " +
                                    "V2.40.2: Interim checkin; V2.40.1: Interim checkin; " +
                                    "V2.40.0: Channel calibration and live data assistant improved; " +
                                    "V2.39.0: Overall improvements; "+
                                    "V2.38.0: Overall improvements; "+
                                    "V2.37.0: LiveDataLog built, USB Interface problem solved, MFU mode reactivated; "+
                                    "V2.36.0: New, improved firmware for KLM; "+
                                    "V2.35.0: Copy/Paste handling improved; "+
                                    "V2.34.0: Color and usability improved, new KLM 4/12 Firmware; "+
                                    "V2.33.0: Actros Factory settings fixed; "+
                                    "V2.32.2: KLB 8/20 added, RestoreFactorySettings is now able to set also global settings; "+
                                    "V2.32.1: MAN factory settings fixed, 'Off' status fixed; "+
                                    "V2.32.0: Button bar introduced; "+
                                    "V2.31.0: Channel calibration improved; " +
                                    "V2.30.2: Bugfix with DeviceInfo assistant; "+
                                    "V2.30.1: Neue software versions for lichtassistant and infrared; " +
                                    "V2.30.0: Additional functions extended (half way control); " +
                                    "V2.29.0: Analyse System Assistant improved; " +
                                    "V2.28.0: Threading improved; " +
                                    "V2.27.0: Logging reenabled; " +
                                    "V2.26.0: General improvements; " +
                                    "V2.25.0: Second function fixed, LiveData and SytemSetting improved; " +
                                    "V2.24.0: General improvements; " +
                                    "V2.23.0: General improvements; " +
                                    "V2.22.0: General improvements; " +
                                    "V2.21.0: Improvements of the start screen; " +
                                    "V2.20.0: Small improvements; " +
                                    "V2.19.0: Improvements with update process; " +
                                    "V2.18.0: ControlPanel is now able to find and repair damaged modules; " +
                                    "V2.17.0: System analysis assistant implemented; "+
                                    "V2.15.0: Problems on 64Bit machines solved "+
                                    ";V2.15.0: Further development: new startscreen, further LiveData functionalities "+
                                    "V2.14.0: Several bugfixes "+
                                    "V2.13.0: Live Data introduced, various improvements "+
                                    "V2.12.0: Bugfix for the update process "+
                                    "V2.11.0: New startscreen "+
                                    "V2.10.0: Overall enhancements "+
                                    "V2.08.0 beta: Menu entry \"Global Settings\" introduced\n"+
                                    "V2.07.0 beta: Menu \"Assistents\" introduced and menu entry Device informations created.\n"+
                                    "Corrected COM Port selection, was previously ignored";

    /**
     * Change notes as records separated by "++", each written as "tag::text". The string begins
     * with "++", so the first split element is empty and the first real record supplies the
     * release tag that getVersionInfo shows (currently "2021.3"); new notes must therefore be
     * prepended. Records with nothing after "::" serve as blank separators and are skipped. Note
     * text must not contain "++", which would cut the record, or "::", since only the part before
     * a second "::" is printed.
     */
    static String newVersionLog = "++2021.3::$Log: VersionLog.java,v $++2021.3::Revision 1.15  2022/03/06 13:28:16  devuser++2021.3::DEVKLM21: Ansteuerung Vibrationsmotor implementiert++2021.3::DEVKLM13: Startverzögerung Minimum 0.5s (wird zum gespeicherten Wert addiert), löst das Problem dass bei Carson Empfängern die Kanäle springen++2021.3::DEVKLM14: Rüttelmotor++2021.3::DEVKLM16: Blinker lässt sich nicht aktivieren nach Kurvenfahrt mit Pad++2021.3::DEVKLM17: Stützenfunktion erweitert: Ansteuerung Hydraulikpumpe und -motor als Modus am Ausgang hinzugefügt++2021.3::DEVKLM19: Rückfahrlicht wird im Stillstand nach 2 Sekunden ausgeschaltet (außer beim Tempomat)++2021.3::DEVKLM01: Einschaltspitzen stört MonitorPwmPins (TimeOut hilft, ist aber keine Lösung) (#ignoreStartupSpikes)++2021.3::DEVKLM02: Wird mit dem USB Interface nicht angezeigt++2021.3::DEVKLM03: Stützen, Mulde kann nicht unmittelbar nacheinander gesteuert werden++2021.3::DEVKLM04: LiveData über PCInterf für EasyBus & SUMD++2021.3::DEVKLM05: Zusatzfunktionen vereinheitlichen: TAG_ADDITIONAL_SWITCH_FCTS_LIGHT_AND_SOUND soll weg, die unterschiedliche Darstellung kann mit TAG_DESCR gelöst werden. Das Problem ist, dass Universalmodule sonst nicht wissen, welche Digitalfunktionen verwendet werden.++2021.3::DEVKLM06: Servos zucken aufgrund der Hintergrundprozesse++2021.3::DEVKLM07: Servos springen am großen DemoBoard nach dem Einschalten++2021.3::++2021.3::Revision 1.14  2021/07/20 09:35:35  devuser++2021.3::Stabilität bei Kommunikationsproblem drastisch verbessert++2021.3::Projekt und Modul speichern/öffnen verbessert++2021.3::Eingelernte Werte können nun ebenfalls im Projekt gespeichert werden++2021.3::Wird kein Modul gefunden, kann das Verbinden Fenster geschlossen und ein Projekt von der Festplatte geöffnet werden++2021.3::++2021.1::Revision 1.13  2021/04/02 17:01:19  devuser++2021.1::Neue KLM 4/16 Firmware++2021.1::Nur kleine Verbesserungen im ControlPanel++2021.1::++2020.4::Revision 1.12  2020/11/14 17:15:16  devuser++2020.4::Darstellungsproblem behoben++2020.4::ControlPanel stürzt nicht mehr ab, wenn ein Modul nicht mehr verfügbar ist++2020.4::Lichthupenproblem beim KLM 4/16 behoben++2020.3.2::++2020.3.2::Laden, anzeigen und updaten von älteren Modulen (V3.xx) ermöglicht.++2020.3.1::Revision 1.11  2020/08/25 14:16:40  devuser++2020.3.1::Bugfix: Firmware check++2020.3.1::KLM 4/16 V4.19 Firmware inkludiert++2020.3.1::++2020.3::Revision 1.10  2020/08/25 11:57:53  devuser++2020.3::Verfügbarkeitscheck implementiert (grüner Punkt schaltet auf rot, wenn das Modul abgesteckt wird)++2020.3::Mehrsprachigkeit implementiert++2020.3::Datei \"Öffnen\", \"Speichern\", \"Speichern unter\" Buttons hinzugefügt & Bugs gelöst++2020.3::Firmware Updates sind nun losgelöst von der ControlPanel Version++2020.3::Bugfix KLM 4/16: hat nicht immer alle Steuerinformationen an den Bus geschickt++2020.3::Bugfix Beleuchtungsplatinen und KLB: Ausgänge hatten teilweise ein \"Übersprechen\", weswegen manche Effekte nicht sauber liefen.++2020.3::Zahlreiche Verbesserungen für den KLM 4/16, Beleuchtungsplatinen und Infrarotempfänger++2020.2::++2020.2::Revision 1.9  2020/05/29 18:11:46  devuser++2020.2::Mehrsprachigkeit implementiert++2020.2::Datei \"Öffnen\", \"Speichern\", \"Speichern unter\" Buttons hinzugefügt & Bugs gelöst++2020.2::Online Verzeichnis hinzugefügt++2020.2::++2020.1::Revision 1.8  2020/01/11 16:30:10  devuser++2020.1::Anzeigeproblem behoben (Felder wurden immer größer)++2020.1::USB Interface kann nun Beleuchtungsplatinen ohne KLM konfigurieren++2020.1::++2019.3.1::Revision 1.7  2019/09/18 13:41:41  devuser++2019.3.1::Neue Fotos für Volvo FH16++2019.3.1::Bugfix: Werkseinstellungen setzen für Systemeinstellungen++2019.3.1::++2019.3::Revision 1.6  2019/08/17 15:28:28  devuser++2019.3::Verbesserungen in der Kommunikation++2019.3::Neue Firmwareversionen fuer KLM++2019.3::++2019.1.2::Revision 1.4  2019/04/20 12:20:07  devuser++2019.1.2::Kanal einlernen in den LiveDaten implementiert++2019.1.2::Neue Firmware Versionen für KLM 4/16, KLM 4/12-500 und KLM 4/0++2019.1.2::++2019.1.2::Revision 1.3  2019/03/29 12:29:39  devuser++2019.1.2::Beschädigte Module Problem behoben++2019.1.2::++2019.1::Revision 1.2  2019/03/13 16:19:59  devuser++2019.1::KLM 4/16 und KLM 4/16 Schaltausgänge bzw++2019.1::KIEB 6/2/2 und KIEB 6/2/2 Schaltausgänge werden nur mehr als ein Modul angezeigt++2019.1::Zahlreiche Firmware Versionen für Beleuchtungsplatinen, KIEB, KLM, etc++2019.1::Lichthupe Fehler behoben++2019.1::Alles Ein/Aus Fehler behoben++2019.1::Padunterstützung verbessert++2019.1::Padebene stellt sich nach 3Sekunden selbst zurück++2019.1::Lang/Kurz Schwelle einstellbar++2019.1::++2018.3.1::Revision 1.27  2018/10/15 16:10:40  devuser++2018.3.1::Neue KLM FirmwareVersion++2018.3.1::++2018.1.3::Revision 1.25  2018/04/29 22:03:11  devuser++2018.1.3::Einlernmoduskommentare für Pads verbessert++2018.1.3::USB Schnittstelle verbessert: Stromunterbrechungen sollten kein Problem mehr sein++2018.1.3::Module werden automatisch gefunden und entfernt++2018.1.3::++2018.1.2::Revision 1.24  2018/04/10 18:55:01  devuser++2018.1.2::Mehrere kleine Fehler behoben++2018.1.1::++2018.1.1::Revision 1.23  2018/04/09 09:40:54  devuser++2018.1.1::2018.1.1++2018.1.1::Mehrere kleine Fehler behoben++2018.1.1::++2017.4::Revision 1.22  2018/03/23 16:49:54  devuser++2017.4::Kanäle einlernen verbessert++2017.4::Neue Firmwareversionen (V4) für alle Busgeräte++2017.4::V4.00++2017.4::++2017.4::Revision 1.21  2018/01/07 22:08:02  devuser++2017.4::2017.4++2017.4::++2017.4::Revision 1.20  2017/12/29 14:37:07  devuser++2017.4::KLM 4/16 Unterstützung verbessert++2017.4::LiveDaten Ansicht um Eingangswerte erweitert++2017.4::Einlernvorgang verbessert++2017.4::++2017.3.1::Revision 1.18  2017/10/10 20:37:50  devuser++2017.3.1::LiveData Knueppelansicht verbessert++2017.3.1::Update und Laden verbessert++2017.3.1::Modul speichern verbessern++2017.3.1::Datei Speichern und Laden verbessert++2017.3.1::++V3.06beta::Revision 1.16  2017/04/23 09:45:45  devuser++V3.06beta::Stabilität verbessert++V3.06beta::Revision 1.17  2017/06/05 20:42:47  devuser++V3.06beta::KIEB622 added, cascadia fixed++V3.06beta::++V3.06beta::Revision 1.16  2017/04/23 09:45:45  devuser++V3.06beta::Stabilität verbessert++V3.03beta::++V3.03beta::Revision 1.15  2017/02/26 20:06:08  devuser++V3.03beta::Bugfix beim Update während des Starts++V3.02beta::++V3.02beta::Revision 1.14  2017/02/26 19:09:13  devuser++V3.02beta::Systemeinstellungen des KLM werden nach einem Update wiederhergestellt++V3.02beta::LiveDaten Anzeige verbessert++V3.02beta::++V3.01::Revision 1.13  2017/02/19 21:05:20  devuser++V3.01::Bugfix: Verbesserungen im Bereich 'Kanäle einlernen'++V3.01::++V3.01::Revision 1.12  2017/02/11 18:39:56  devuser++V3.01::Bugfix: Wurden Module angeschlossen, das System aber nicht neu verbunden, kam es teilweise zu abstürzen.++V3.01::++V3.01::Revision 1.8  2017/02/10 18:47:59  devuser++V3.01::Bugfix: Fehler beim Addressieren der Module wird dem Anwender angezeigt.++V3.01::++V3.01::Revision 1.6  2017/02/10 18:44:10  devuser++V3.01::Wird die Verbindung unterbrochen, wird dies nun mit einer rot hinterlegten Toolbar im Hauptfenster signalisiert.++V3.01::";

    /**
     * Firmware entries in the form "module name,Vmajor.minor", separated by ";" with no trailing
     * separator. Names are used unchanged as lookup keys, including padding spaces such as in
     * "USB-Interface       ". Some names appear twice, for example M168_OW_16 at V4.03 and V4.00,
     * and each entry is checked separately, so a database version of 404 beats both (403 and 400)
     * and the module is listed twice. Version parts may hold only "V", digits and dots, or
     * parseInt fails.
     */
    static String lastSwVersions = "BCS - LIGHT,V4.15;"+
                                        "BCS - LIGHT 32k,V4.15;"+
                                        "BCS - LIGHT 32k <UPDATE>,V4.23;"+
                                        "BCS - LIGHT 416 32k,V4.15;"+
                                        "BCS - LIGHT 416 32k <UPDATE>,V4.23;"+
                                        "BCS - LIGHT <UPDATE>,V3.20;"+
                                        "BCS - LIGHT MULT 32k,V4.13;"+
                                        "BCS - LIGHT MULT 32k <UPDATE>,V4.23;"+
                                        "BCS - SC,V1.13;"+
                                        "BCS - SC 32k,V4.15;"+
                                        "BCS - SC 32k <UPDATE>,V3.00;"+
                                        "BCS - SERCO,V1.07;"+
                                        "BCS - SERCO 32k,V4.15;"+
                                        "BCS - SERCO 32k <UPDATE>,V3.13;"+
                                        "BCS - V8 32k,V3.11;"+
                                        "BCS - V8 32k <UPDATE>,V3.11;"+
                                        "IR - Receiver,V4.05;"+
                                        "IR - Receiver    <UPDATE>,V3.09;"+
                                        "IR - Receiver 622,V4.05;"+
                                        "IR - Receiver <UPDATE>,V3.03;"+
                                        "IR - Sender,V4.01;"+
                                        "IR - Sender <UPDATE>,V3.00;"+
                                        "LightAssistant,V4.16;"+
                                        "LightAssistant <UPDATE>,V4.18;"+
                                        "LightAssistant416,V4.19;"+
                                        "LightAssistant416 <UPDATE>,V4.18;"+
                                        "M168_OW_16,V4.03;"+
                                        "M168_OW_16,V4.00;"+
                                        "M168_OW_8,V4.03;"+
                                        "M168_OW_8,V4.00;"+
                                        "M168_UART_16,V4.03;"+
                                        "M168_UART_16,V4.00;"+
                                        "M328_OW_16,V4.03;"+
                                        "M328_OW_16,V4.00;"+
                                        "M328_OW_8,V4.03;"+
                                        "M328_OW_8,V4.00;"+
                                        "M328_UART_16,V4.03;"+
                                        "M328_UART_16,V4.00;"+
                                        "M328_UART_8,V4.03;"+
                                        "M328_UART_8,V4.00;"+
                                        "USB-Interface       ,V4.07;"+
                                        "USB-Interface Multib,V4.05;"+
                                        "USBInterfaceMultibus,V4.07";

   /**
    * Builds one HTML block listing every module whose database version is higher than the one
    * stored in lastSwVersions. Nothing is logged when no module is newer or when no stored name is
    * found.
    */
   static public void checkLastSwVersions()
    {
        Software softwareFromDb;
        LinkedList<Software> versions;
        int lastVersion, versionFromDb; // tuple e.g. "BCS - LIGHT 32k <UPDATE>,V4.16"
        // Because lastSwVersions has no trailing ";", every element here is a complete
        // "name,version" pair.
        String[] swVersionsOld = VersionLog.lastSwVersions.split(";");
        // Collects the list items; if it is still empty after the loop, there is nothing to report
        // and no output is written.
        String newVersionText = "";  

        for (String sw : swVersionsOld)
        {
            // The lookup key is everything before the comma, spaces included, so "IR - Receiver
            // <UPDATE>" and "IR - Receiver <UPDATE>" are queried as two different names.
            versions = SoftwareVersions.getLatestSoftwareVersion(sw.split(",")[0]);
            if (versions != null) // null is returned if the object is not in the db
            {
                softwareFromDb = versions.get(0); // get the latest entry
                versionFromDb = softwareFromDb.getVersion(); // get the last version of this object
                // Another trace: "V3.00" becomes "3.00", then "300", then 300. Dropping the dot
                // only keeps the order right while minor parts have two digits: "V4.1" would give
                // 41, which is lower than the 409 from "V4.09".
                lastVersion = Integer.parseInt(sw.split(",")[1].replace("V","").replace(".","")); // "V4.15" -> 415
                // This is a plain integer comparison, so an equal or lower database version adds
                // nothing.
                if (versionFromDb > lastVersion) // the db holds a newer version
                {
                    // Each item shows the stored module name next to the version string the
                    // database reports for it. For example, the entry "BCS - SC,V1.13" would add
                    // an item whose text starts with "BCS - SC (".
                    newVersionText+=String.format("<li>%s (%s): </li>\n",sw.split(",")[0],softwareFromDb.getVersionString());
                }
            }
        }

        // The German heading and the list wrapper are added only when at least one item was
        // collected.
        if (newVersionText.length()>0)
        {
            newVersionText = "<h2>Neue Firmware-Versionen</h2>\n"+
                             "<ul>\n" + newVersionText + "</ul>\n";
            // The whole block goes out in a single direct call, unlike getVersionInfo, which
            // writes its output piece by piece.
            logger.direct(newVersionText);
        }
    }
   /**
    * Writes the HTML release notes for the newest tag in newVersionLog, followed by the firmware
    * section. Outside the development environment it writes nothing at all.
    */
   static public void getVersionInfo()
    {
        Date d = new Date();
        // The date pattern gives day, month and four-digit year separated by dots. It formats both
        // the heading date and the date in the download label.
        SimpleDateFormat sm = new SimpleDateFormat("dd.MM.yyyy");
        // Everything below, including the firmware check, depends on this test.
        if (DesktopApplication1.isDevEnv())
        {
            // "+" is a regex quantifier, so it must be escaped for split to cut at the literal
            // "++" separators.
            String[] versionLogArray = newVersionLog.split("\\+\\+");
            // Index 1 is used because index 0 is the empty string before the leading "++".
            // Splitting "2021.3::$Log: ..." at "::" gives the tag "2021.3"; the single colons
            // inside the text are left untouched.
            String version = versionLogArray[1].split("::")[0];
            // The heading is written as separate fragments, first the date, then the product name,
            // then the version, so the order of these calls is the order in which they appear.
            logger.direct("<h1><<");
            logger.direct(sm.format(d)+": <<");
            logger.direct("ControlPanel <<");
            logger.direct(version+" <<");
            logger.direct("</h1>");
            logger.direct("<h2>Verbesserungen und Entwicklungen</h2>");
            
            logger.direct("<ul>");
            // Every record is scanned, including the empty one at index 0. Records are kept in
            // place, so notes from other tags are passed over rather than removed.
            for (int i=0;i<versionLogArray.length;i++)
            {
                // There are three skip cases. An empty record is skipped, and so is a record whose
                // tag is not exactly the current one: compareTo needs an exact match, so
                // "2020.3.1" is not taken as "2020.3". The third case is a record with no text.
                // For "2021.3::", split drops the trailing empty string and returns just
                // ["2021.3"], whose length is 1, so that separator record is skipped.
                if ((versionLogArray[i].length()==0) ||
                    (versionLogArray[i].split("::")[0].compareTo(version) != 0) ||
                    (versionLogArray[i].split("::").length <= 1))
                {
                    continue;
                }
                logger.direct("<li><<");                   
                // Only the text between the first and second "::" is printed, for example
                // "Rüttelmotor" from "2021.3::DEVKLM14: Rüttelmotor".
                logger.direct(versionLogArray[i].split("::")[1]+"<<");
                logger.direct("</li>");
            }
            logger.direct("</ul>");
            // The download heading is also built from fragments: the URL prefix, the version
            // without dots, the ".exe" suffix, the date and the size label. These calls must stay
            // in this order.
            logger.direct("<h2><a href=\"http://downloads.example/_downloads/ControlPanel_jre_<<");
            // Removing the dots turns "2021.3" into "20213", which becomes part of the installer
            // file name in the link.
            logger.direct(version.replace(".", "") + "<<");
            logger.direct(".exe\">ControlPanel (<<");
            logger.direct(sm.format(d)+"<<");
     
            // The size shown is fixed text and is not computed from any file.
            logger.direct(") [47.9MB] ... download</a></h2>");
            // The firmware section comes after the release notes, so it is also written only in
            // the development environment.
            checkLastSwVersions();
        }
    }
    /** return a String with the current version 
     * @return version of the running program
     */
    public static String getCurrentVersion()
    {
        // The result is the text before the first colon of the German log, currently "2022.1"; it
        // comes from a different string than the tag getVersionInfo shows. If the string had no
        // colon, indexOf would return -1 and substring would throw
        // StringIndexOutOfBoundsException.
        return versionLogGerman.substring(0, versionLogGerman.indexOf(':'));
    }
}
