package dramerex;

import unnamed.Continuation;
import unnamed.CoroutineSingletons;
import unnamed.FlowCollector;
import unnamed.JsonObjectWrapper;
import unnamed.Unit;

/**
 * Maps the "gesture" field of each emitted JSON object to a GestureType and passes it to the
 * controller.
 */
public final class GestureHandler implements FlowCollector {

    public final GestureController controller;

    public GestureHandler(GestureController controller) {
        this.controller = controller;
    }

    @Override
    public final Object emit(JsonObjectWrapper jsonObjectWrapper, Continuation continuation) {
        String gesture;
        try {
            gesture = jsonObjectWrapper.getElement("gesture").asString();
            // a missing value falls back to the empty gesture
            gesture.getClass();
        } catch (Exception e) {
            // Any failure while reading the field lands here, not only a missing key; the empty
            // string then ends up as NONE.
            gesture = "";
        }
        if (gesture.equals("shake")) {
            GestureController gestureController = this.controller;
            GestureType gestureType = GestureType.SHAKE;
            Object handleGesture = GestureController.handleGesture(gestureController, gestureType, continuation);
            // COROUTINE_SUSPENDED is passed back so the caller resumes later; any other result
            // means the call finished, and emit returns Unit.
            return handleGesture == CoroutineSingletons.COROUTINE_SUSPENDED ? handleGesture : Unit.INSTANCE;
        }
        if (gesture.equals("flick")) {
            GestureController gestureController2 = this.controller;
            GestureType gestureType2 = GestureType.FLICK;
            Object handleGesture2 = GestureController.handleGesture(gestureController2, gestureType2, continuation);
            return handleGesture2 == CoroutineSingletons.COROUTINE_SUSPENDED ? handleGesture2 : Unit.INSTANCE;
        }
        // Anything other than exactly "shake" or "flick" (the match is case-sensitive) is sent as
        // NONE.
        GestureController gestureController3 = this.controller;
        GestureType gestureType3 = GestureType.NONE;
        Object handleGesture3 = GestureController.handleGesture(gestureController3, gestureType3, continuation);
        return handleGesture3 == CoroutineSingletons.COROUTINE_SUSPENDED ? handleGesture3 : Unit.INSTANCE;
    }
}
