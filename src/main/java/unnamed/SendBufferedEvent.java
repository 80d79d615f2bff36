/*
 * Event wrapping one payload. getPayload returns it, and toString shows the class tag, the
 * object's hex address and the payload.
 */
package unnamed;

public final class SendBufferedEvent extends EventData {
    public final Payload payload;

    public SendBufferedEvent(Payload payload) {
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return "SendBuffered@" + ObjectUtils.hexAddress(this) + "(" + this.payload + ")";
    }

    @Override
    public final Object getPayload() {
        return this.payload;
    }
}
