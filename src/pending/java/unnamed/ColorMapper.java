/*
 * Extends SuspendAnimation with float conversion through a packed long: toPacked builds the long
 * and fromPacked reads it back. roundTrip chains the two with the same start, end and velocity,
 * and vectorize wraps this mapper in a DeviceRepository.
 */
package unnamed;

public interface ColorMapper extends SuspendAnimation
{
    @Override
    default VectorizedSpec vectorize(final VectorConverter converter) {
        return new DeviceRepository(this);
    }
    
    default float roundTrip(final float start, final float end, final float velocity) {
        return this.fromPacked(this.toPacked(start, end, velocity), start, end, velocity);
    }
    
    float fromPacked(final long packed, final float start, final float end, final float velocity);
    
    float fromPackedComponents(final long packed, final float start, final float end, final float velocity);
    
    long toPacked(final float start, final float end, final float velocity);
}
