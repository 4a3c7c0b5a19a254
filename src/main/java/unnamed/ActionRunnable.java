/*
 * Submits an event carrying the Reason to the host component's EventBus. Kind 0 sends event 1032
 * with AnalyticsPayload code 22, and every other kind sends 1031 with code 4.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
  public final int kind;
  public final Session session;
  public final Reason reason;

  public ActionRunnable(Session session, Reason reason, int kind) {
    this.kind = kind;
    this.session = session;
    this.reason = reason;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          Component component = session.component;
          String tag = TagConstants.TAG;
          EventBus eventBus = component.host.bus;
          // Each run opens a fresh transaction and passes that same transaction both to submit and
          // into the AnalyticsPayload.
          Transaction begin = eventBus.begin();
          eventBus.submit(begin, 1032, new AnalyticsPayload(begin, reason, 22));
          return;
        }
      default:
        {
          Component component = session.component;
          String tag = TagConstants.TAG;
          EventBus eventBus = component.host.bus;
          Transaction begin = eventBus.begin();
          eventBus.submit(begin, 1031, new AnalyticsPayload(begin, reason, 4));
          return;
        }
    }
  }
}
