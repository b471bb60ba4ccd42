package Control;

/** Writes the program's log texts to standard output. */
public class Logger {
    public static Logger getLogger(String name)
    {
        return new Logger();
    }

    /**
     * Writes the text as it is. A text ending in "<<" is a fragment: the "<<" is dropped and the
     * next text continues the same line. Any other text ends its line.
     */
    public void direct(String text)
    {
        if (text.endsWith("<<"))
        {
            System.out.print(text.substring(0, text.length() - 2));
        }
        else
        {
            System.out.print(text.endsWith("\n") ? text : text + "\n");
        }
    }
}
