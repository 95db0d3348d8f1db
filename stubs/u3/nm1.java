// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package u3;

/** A helper of the SDK that the banner code fetches and does not use. */
public final class nm1 {
}
