/*
 * Carries what the php-auto finish request learnt besides its result: conflict is set when the
 * server answered 409 (the ticket was already used).
 */
package unnamed;

public final class PilotOutcome {
    public boolean conflict;
}
