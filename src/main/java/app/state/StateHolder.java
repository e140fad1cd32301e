package app.state;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs an owner with a mutable string map; the map starts empty and is handed out as is.
 */
public class StateHolder {
    public Map<String, String> extras = new HashMap<>();
    public StateOwner owner;

    public StateHolder(StateOwner owner){
        this.owner = owner;
    }
}
