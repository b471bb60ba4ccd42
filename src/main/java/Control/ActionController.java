package Control;

/** Names the logger of VersionLog. */
public class ActionController {
}
