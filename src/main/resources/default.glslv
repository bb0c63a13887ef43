uniform mat4 u_Transform;
attribute vec2 a_Position;
attribute vec2 a_TexCoordinate;
attribute vec4 a_Color;
varying vec2 v_TexCoordinate;
varying vec4 v_Color;

void main() {
    v_TexCoordinate = a_TexCoordinate;
    v_Color = a_Color;
    gl_Position = u_Transform * vec4(a_Position, 0.0, 1.0);
}
