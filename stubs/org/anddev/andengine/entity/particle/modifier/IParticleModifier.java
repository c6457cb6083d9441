/* Stand-in for the AndEngine interface of the same name: a particle change (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier extends IParticleInitializer {
}
