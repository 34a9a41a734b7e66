/*
 * An immutable pairing of an integer type tag with its byte payload.
 */
package unnamed;

public class Chunk {

	public final int type;
	public final byte[] data;

	public Chunk(int type, byte[] data) {
		this.type = type;
		this.data = data;
	}
}
