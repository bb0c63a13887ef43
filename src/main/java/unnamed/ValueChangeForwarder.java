/*
 * Receives zoom value changes and passes each index and value, with the owning controller, to
 * ZoomController.dispatchValue.
 */
package unnamed;

public final class ValueChangeForwarder extends ZoomListener {
    public final ZoomController owner;

    public ValueChangeForwarder(ZoomController owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int index, float value) {
        ZoomController.dispatchValue(owner, index, value);
    }
}
