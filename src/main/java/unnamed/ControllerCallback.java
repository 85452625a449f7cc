package unnamed;

/** Listens to one of the media card's values; any change redraws the card from its state. */
public final class ControllerCallback implements ValueConsumer {
    public final MediaCardController controller;

    public ControllerCallback(MediaCardController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object value) {
        controller.render();
    }
}
