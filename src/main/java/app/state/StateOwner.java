package app.state;

/**
 * Marker type with no methods, so any class can serve as an owner.
 */
public interface StateOwner {
    // no methods
}
